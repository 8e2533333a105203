/*
 * Runs as a coroutine body: create binds a fresh instance to a continuation, invoke starts it, and
 * invokeSuspend does the whole load in one pass without ever suspending. It picks the saved-posts
 * or own-posts query from the tab, converts each DorviLix row into an SNSPostData and posts the
 * list to the view model's posts LiveData. The rows it reads are those DorviLixStore writes, keyed
 * by image name.
 */
package app.sns.sync;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.DorviLix;
import com.dordato.weldevikWideEvo.utils.CustomDateUtils;
import com.dordato.weldevikWideEvo.utils.SNSUserProfileTabs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util3.AppContainer;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the posts of one SNS profile tab from the local DorviLix table (own posts or saved
 * posts) and hands them to the view model as SNSPostData, the model the gallery adapter shows.
 */
public final class DorviLixLoader extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SNSUserProfileTabs tab;
    public final SnsUserPostsViewModel viewModel;

    public DorviLixLoader(SNSUserProfileTabs tab, SnsUserPostsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.tab = tab;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DorviLixLoader(tab, viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DorviLixLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null database throws UninitializedPropertyAccessException naming
        // weldevikWideEvoDatabase, so no query runs and nothing is posted.
        WeldevikWideEvoDatabase database = AppContainer.getDatabaseHolder().weldevikWideEvoDatabase;
        if (database == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        // Only SAVED_POSTS reads the saved posts; every other tab, and a null one, reads the
        // user's own posts.
        List<DorviLix> rows = tab == SNSUserProfileTabs.SAVED_POSTS
                ? database.dorviLixDao().fetchSavedPosts()
                : database.dorviLixDao().fetchUserPosts();
        // Post dates are written in the server's format, as the SNS screens compare them.
        SimpleDateFormat serverFormat = new SimpleDateFormat(CustomDateUtils.DATE_TIME_FORMAT_SERVER, Locale.US);
        // UTC with Locale.US matches the format DorviLixStore uses to parse postedDateTime back,
        // so a stored date round-trips to the same instant.
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ArrayList<SNSPostData> posts = new ArrayList<>();
        // An empty table still posts an empty list, which replaces whatever the tab showed before.
        for (DorviLix row : rows) {
            SNSPostData post = new SNSPostData();
            // The image name is the post's uid, the key DorviLixStore.store merges rows by.
            post.setUid(row.getImageName());
            post.setPostedIgImageUrl(row.getInstagramUrl());
            post.setFilmEffect(row.getFilmEffect());
            post.setLensEffect(row.getLensEffect());
            post.setExposureEffect(row.getExposure());
            post.setWhiteBalance(row.getWhiteBalance());
            post.setLensMode(row.getLensMode());
            post.setLensEffectLevel(row.getLensEffectLevel());
            post.setShootingMode(row.getShootingMode());
            post.setPostedDateTime(row.getPostDate() != null ? serverFormat.format(row.getPostDate()) : null);
            post.setImportCount(row.getImportCount());
            post.setOwner(row.isOwnPost());
            post.setRotation(row.getRotation());
            post.setHashTags(row.getHashTags());
            post.setFilmStyle(row.getFilmStyle());
            // A null saved flag counts as not saved.
            post.setSaved(Boolean.TRUE.equals(row.isSaved()));
            posts.add(post);
        }
        // postValue may be called off the main thread; observers get the list on the main thread,
        // and only the latest of several quick posts.
        viewModel.posts.postValue(posts);
        return kotlin.Unit.INSTANCE;
    }
}
