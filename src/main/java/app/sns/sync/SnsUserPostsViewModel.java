package app.sns.sync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData;

import java.util.ArrayList;

/**
 * Holds the posts of one tab of the SNS user profile (the user's own posts or the saved ones).
 * DorviLixLoader fills it from a background thread; SnsUserGalleryFragment observes it.
 */
public final class SnsUserPostsViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<SNSPostData>> posts = new MutableLiveData<>();
}
