package app.translation;

import ec.x;

import ub.l_2;
import vb.f_2;
import mb.j_2;
import vc.a_2;
import model.FavoriteRecord;

/**
 * Inserts the record through favouriteDao. When built by toggleFavourite, entity carries
 * isFavourite true.
 */
public final class InsertFavouriteTask extends f_2 implements l_2 {
    public final TranslationManager owner;
    public final FavoriteRecord entity;

    @Override
    public final Object i(Object asyncContext) {
        x.t((a_2) asyncContext, "$this$doAsync");
        owner.favouriteDao.insert(entity);
        return j_2.a;
    }

    public InsertFavouriteTask(TranslationManager owner, FavoriteRecord entity) {
        super(1);
        this.owner = owner;
        this.entity = entity;
    }
}
