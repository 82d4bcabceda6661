package app.translation;

import ec.x;

import ub.l_2;
import vb.f_2;
import mb.j_2;
import vc.a_2;
import model.TrandigiTable;

/**
 * Writes the row's favourite flag through translationDao, reading entity.isFavourite and entity.id
 * when run rather than when built.
 */
public final class UpdateFavouriteTask extends f_2 implements l_2 {
    public final TranslationManager owner;
    public final TrandigiTable entity;

    @Override
    public final Object i(Object asyncContext) {
        x.t((a_2) asyncContext, "$this$doAsync");
        owner.translationDao.updateFAv(entity.isFavourite, entity.id);
        return j_2.a;
    }

    public UpdateFavouriteTask(TranslationManager owner, TrandigiTable entity) {
        super(1);
        this.owner = owner;
        this.entity = entity;
    }
}
