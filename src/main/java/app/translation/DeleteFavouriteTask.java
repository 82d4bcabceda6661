/*
 * Background work that removes one favourite record. Anko's doAsync calls invoke on a background
 * thread with an AnkoAsyncContext receiver, and invoke returns Unit once the DAO call returns.
 */
package app.translation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiFavoriteTable;

/**
 * Deletes the record through favouriteDao. When built by toggleFavourite, entity carries
 * isFavorite false and the translation's id.
 */
public final class DeleteFavouriteTask extends Lambda implements Function1 {
    public final TranslationManager owner;
    public final DigiFavoriteTable entity;

    @Override
    public final Object invoke(Object asyncContext) {
        Intrinsics.checkNotNullParameter((AnkoAsyncContext) asyncContext, "$this$doAsync");
        // favouriteDao is read from owner when the task runs, not when it is built, so it uses
        // whatever DAO the public field holds at that moment.
        owner.favouriteDao.delete(entity);
        return Unit.INSTANCE;
    }

    public DeleteFavouriteTask(TranslationManager owner, DigiFavoriteTable entity) {
        super(1);
        this.owner = owner;
        this.entity = entity;
    }
}
