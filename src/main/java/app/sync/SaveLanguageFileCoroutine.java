/*
 * Coroutine body that writes a server language model's content to a file and, when the write
 * succeeds, records the model's last-modified date. invokeSuspend builds the file path from the
 * model and writes the content through LanguageFileManager. Only if that write reports success and
 * a date is present does it pass the path and date to LanguageUpdateHelper and to the shared
 * preferences. The body never suspends, so invoke runs it to the end and returns Unit.
 */
package app.sync;

import android.content.Context;

import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper;
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager;
import com.dordato.weldevikWideEvo.utils.language.LanguageUpdateHelper;

import app.util2.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SaveLanguageFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final LanguageServerDataModel model;

    public SaveLanguageFileCoroutine(Context context, LanguageServerDataModel languageServerDataModel, Continuation continuation) {
        // The arity of 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation);
        this.context = context;
        this.model = languageServerDataModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance holding the same context and model.
        return new SaveLanguageFileCoroutine(this.context, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always returns Unit. This is sound because
        // the body always returns Unit and never the suspension marker.
        SaveLanguageFileCoroutine saveLanguageFileCoroutine = (SaveLanguageFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveLanguageFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        LanguageFileManager languageFileManager = LanguageFileManager.INSTANCE;
        Context context = this.context;
        LanguageConfigHelper languageConfigHelper = LanguageConfigHelper.INSTANCE;
        LanguageServerDataModel languageServerDataModel = this.model;
        String folderStructuredFilePath = languageConfigHelper.getFolderStructuredFilePath(languageServerDataModel);
        String content = languageServerDataModel.getContent();
        // A model with null content fails here with an exception, so no file is written and no
        // date is recorded.
        Intrinsics.checkNotNull(content);
        // If writeLanguageFile returns false, both updates are skipped and the method still
        // returns Unit.
        if (languageFileManager.writeLanguageFile(context, folderStructuredFilePath, content)) {
            String lastModifiedDate = languageServerDataModel.getLastModifiedDate();
            // A missing date skips both updates, even after a successful write.
            if (lastModifiedDate != null) {
                // The path is computed again from the same model, and that one value goes to both
                // the version helper and the preferences, paired with the date.
                String folderStructuredFilePath2 = languageConfigHelper.getFolderStructuredFilePath(languageServerDataModel);
                LanguageUpdateHelper.INSTANCE.updateLanguageInAppVersion(folderStructuredFilePath2, lastModifiedDate);
                WeldevikPreferences.Companion.getShared().saveHeaderValuesDynamically(folderStructuredFilePath2, lastModifiedDate);
            }
        }
        return Unit.INSTANCE;
    }
}
