/*
 * When invoked with a View, writes the trimmed text of the name field and a registered flag into
 * the favorite model. It then returns the name and the list position to the calling screen as an
 * OK result, finishes the activity and dismisses the dialog. A null model skips both model updates
 * and sends a null name.
 */
package app.favorites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordato.weldevikWideEvo.models.CameraFavoriteModel;
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;

import app.binding.WorkNameBaseBinding;

/**
 * 收藏夹保存动作，将收藏名称写入模型并把结果返回给上一个界面。
 */
public final class FavoriteSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * 收藏夹数据模型引用。
     */
    public final CameraFavoriteModel model;

    /**
     * 收藏夹名称编辑绑定。
     */
    public final WorkNameBaseBinding binding;

    /**
     * 收藏夹注册 Activity 实例。
     */
    public final FavoriteRegistrationActivity activity;

    /**
     * 收藏夹位置索引。
     */
    public final int position;

    /**
     * 收藏夹对话框引用。
     */
    public final Dialog dialog;

    /**
     * 构造收藏夹保存动作。
     *
     * @param model    收藏夹数据模型。
     * @param binding  收藏夹名称编辑绑定。
     * @param activity 收藏夹注册 Activity。
     * @param position 收藏夹位置索引。
     * @param dialog   收藏夹对话框。
     */
    public FavoriteSaveAction(CameraFavoriteModel model,
                              WorkNameBaseBinding binding,
                              FavoriteRegistrationActivity activity,
                              int position,
                              Dialog dialog) {
        super(1);
        this.model = model;
        this.binding = binding;
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * 执行收藏夹保存动作。
     *
     * @param obj 触发事件的视图。
     * @return 固定返回 Unit 单例。
     */
    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here, before the model or the activity is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) obj, "it");
        CameraFavoriteModel cameraFavoriteModel = model;
        if (cameraFavoriteModel != null) {
            // The stored name is the edit text trimmed (StringsKt.trim), not the raw
            // input.
            cameraFavoriteModel.setName(kotlin.text.StringsKt.trim((CharSequence) binding.workNameEdit.getText().toString()).toString());
        }
        if (cameraFavoriteModel != null) {
            // The registered flag is set after the name, under the same null check, so a null
            // model leaves nothing marked.
            cameraFavoriteModel.setRegistered(true);
        }
        int defaultValue = FavoriteRegistrationActivity.DEFAULT_VALUE;
        Activity activity = this.activity;
        activity.getClass();
        Intent intent = new Intent();
        // The name is read back from the model, so the extra holds the trimmed value. With a null
        // model this extra is null, but favoritePosition is still sent.
        intent.putExtra("favoriteData", cameraFavoriteModel != null ? cameraFavoriteModel.getName() : null);
        intent.putExtra("favoritePosition", position);
        // -1 is Activity.RESULT_OK. The result has to be set before finish so that the caller
        // receives it.
        activity.setResult(-1, intent);
        activity.finish();
        // finish does not end this method, so the dialog is still dismissed after finish has been
        // requested.
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
