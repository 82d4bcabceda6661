/*
 * Background work that writes a translation row's favourite flag. doAsync runs invoke off the
 * calling thread with an AnkoAsyncContext receiver, and invoke passes the flag and id to
 * translationDao.
 */
package app.translation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.jetbrains.anko.AnkoAsyncContext;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiTranslationTable;

/**
 * Writes the row's favourite flag through translationDao, reading entity.isFavorite and entity.id
 * when run rather than when built.
 */
public final class UpdateFavouriteTask extends Lambda implements Function1 {
    public final TranslationManager owner;
    public final DigiTranslationTable entity;

    @Override
    public final Object invoke(Object asyncContext) {
        Intrinsics.checkNotNullParameter((AnkoAsyncContext) asyncContext, "$this$doAsync");
        // translationDao, isFavorite and id are all read at this point. So if isFavorite is
        // changed after the task is queued, the changed value is what gets stored.
        owner.translationDao.updateFAv(entity.isFavorite, entity.id);
        return Unit.INSTANCE;
    }

    public UpdateFavouriteTask(TranslationManager owner, DigiTranslationTable entity) {
        super(1);
        this.owner = owner;
        this.entity = entity;
    }
}
