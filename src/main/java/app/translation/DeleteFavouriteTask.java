package app.translation;

import ec.x;

import ub.l_2;
import vb.f_2;
import mb.j_2;
import vc.a_2;
import model.FavoriteRecord;

/**
 * Deletes the record through favouriteDao. When built by toggleFavourite, entity carries
 * isFavourite false and the translation's id.
 */
public final class DeleteFavouriteTask extends f_2 implements l_2 {
    public final TranslationManager owner;
    public final FavoriteRecord entity;

    @Override
    public final Object i(Object asyncContext) {
        x.t((a_2) asyncContext, "$this$doAsync");
        owner.favouriteDao.delete(entity);
        return j_2.a;
    }

    public DeleteFavouriteTask(TranslationManager owner, FavoriteRecord entity) {
        super(1);
        this.owner = owner;
        this.entity = entity;
    }
}
