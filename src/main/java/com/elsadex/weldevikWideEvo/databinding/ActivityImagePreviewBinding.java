/*
 * Binds activity_image_preview. inflate creates the layout and hands its root to bind, which looks
 * up both required images and builds the binding. The close button is looked up separately in the
 * constructor and is optional.
 */
package com.elsadex.weldevikWideEvo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;

/**
 * View binding of activity_image_preview: the print preview image and the SNS preview image.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView previewImage;
    public final ImageView snsPreviewImage;
    /** The button that closes the preview. */
    public final View imagePreviewCloseBtn;

    public ActivityImagePreviewBinding(ConstraintLayout rootView, ImageView previewImage, ImageView snsPreviewImage) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.snsPreviewImage = snsPreviewImage;
        // Because this is looked up here rather than in bind, a layout without
        // imagePreviewCloseBtn leaves this field null instead of failing.
        this.imagePreviewCloseBtn = ViewBindings.findChildViewById(rootView, R.id.imagePreviewCloseBtn);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so bind always gets the
        // layout's own root rather than the parent. With attachToParent true and a null parent,
        // addView would fail.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated activity_image_preview; a missing view fails with its id name. */
    public static ActivityImagePreviewBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that was
            // missing. For example, if snsPreviewImage is absent, id still holds
            // R.id.snsPreviewImage and the exception carries its resource name.
            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.snsPreviewImage;
            ImageView snsPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (snsPreviewImage == null) {
                break missingId;
            }
            // The cast requires the layout's root view to be a ConstraintLayout.
            return new ActivityImagePreviewBinding((ConstraintLayout) rootView, previewImage, snsPreviewImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
