/*
 * Implements an on/off switch whose thumb slides along a track while the background and on/off
 * labels change with the state. Taps go to ClickHandler. toggleSwitch flips switchOn, restyles the
 * layout and posts the thumb animation, while setSwitchState only stores the flag.
 */
package com.dordato.weldevikWideEvo.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.AnimationUtil;

import app.binding.ToggleBaseBinding;

import app.clicks.ClickHandler;
import app.clicks.ClickCallback;

import androidx.core.content.ContextCompat;

/**
 * Custom toggle-like switch view for Live View control.
 * Inflates `custom_live_view_switch_view.xml` and applies animation + state logic.
 *
 * Features:
 * - Clickable toggle state (true/false)
 * - Sliding animation for thumb position
 */
public final class LiveViewSwitch extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * Starts as true, so the first toggleSwitch call moves to the off state.
     */
    public boolean switchOn = true;
    public final ToggleBaseBinding binding;
    public ClickCallback onStateChangeListener;

    public LiveViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToRoot true, so the layout is already a child of this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.custom_live_view_switch_view, this, true);

        setOnClickListener(new ClickHandler(this, 0, context));
    }

    public final void animateThumb(boolean isOn) {
        ToggleBaseBinding binding = this.binding;
        // Negative, so off moves the thumb left by the track width minus the thumb width: a 120 px
        // track with a 50 px thumb gives -70, and on returns it to 0.
        float offset = -(binding.toggleTrack.getWidth() - binding.toggleButtonView.getWidth());
        ObjectAnimator animator;
        if (isOn) {
            animator = ObjectAnimator.ofFloat(binding.toggleButtonView, "translationX", offset, 0F);
        } else {
            animator = ObjectAnimator.ofFloat(binding.toggleButtonView, "translationX", 0F, offset);
        }
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public final boolean getSwitchState() {
        return switchOn;
    }

    public final void setOnSwitchStateChangeListener(ClickCallback listener) {
        onStateChangeListener = listener;
    }

    /**
     * Changes only the flag; background, labels and thumb keep their current look until the next
     * toggle.
     */
    public final void setSwitchState(boolean on) {
        switchOn = on;
    }

    public final void toggleSwitch() {
        boolean state = !switchOn;
        switchOn = state;
        ToggleBaseBinding binding = this.binding;
        binding.toggleLayout.setBackground(getBackground());
        // The thumb slides once the new background is laid out.
        binding.toggleButtonView.post(() -> animateThumb(switchOn));
        if (switchOn) {
            binding.toggleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_switch_on_background));
            AnimationUtil util = AnimationUtil.INSTANCE;
            TextView textOff = binding.offText;
            TextView textOn = binding.onText;
            util.fadeVisibility(textOff, textOn);
        } else {
            binding.toggleLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.custom_switch_off_background));
            AnimationUtil util = AnimationUtil.INSTANCE;
            TextView textOn = binding.onText;
            TextView textOff = binding.offText;
            util.fadeVisibility(textOn, textOff);
        }
    }
}
