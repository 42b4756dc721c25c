package com.github.clans.fab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import unnamed.OverlayColorUpdater;

/**
 * Stand-in for com.github.clans.fab.FloatingActionMenu: a column of the buttons declared in it
 * plus a menu button under them. Closed, only the menu button shows; open, all show and the menu's
 * backdrop dims.
 */
public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {
    private static final int DIM_ALPHA = 0x99;
    private OnMenuToggleListener listener;
    private boolean opened;
    private FloatingActionButton menuButton;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The menu button is a text button showing "+" or "×", unlike the library's, whose icon
        // rotates when the menu toggles.
        menuButton = new FloatingActionButton(getContext(), null);
        menuButton.setLabelText("+");
        menuButton.setOnClickListener(this);
        // The menu button wears the same frame as the buttons it opens.
        if (getChildCount() > 0 && getChildAt(0).getBackground() != null) {
            menuButton.setBackground(getChildAt(0).getBackground().getConstantState().newDrawable());
        }
        addView(menuButton);
        showItems();
    }

    @Override
    public void onClick(View v) {
        toggle(true);
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Opens a closed menu and closes an open one. */
    public void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    public void open(boolean animate) {
        if (!opened) {
            toggle(true, animate);
        }
    }

    public void close(boolean animate) {
        if (opened) {
            toggle(false, animate);
        }
    }

    /**
     * Items appear and vanish at once and only the backdrop dim is animated, where the library
     * animates each button in and out.
     */
    private void toggle(boolean open, boolean animate) {
        opened = open;
        showItems();
        if (animate) {
            ValueAnimator dim = open ? ValueAnimator.ofInt(0, DIM_ALPHA) : ValueAnimator.ofInt(DIM_ALPHA, 0);
            dim.addUpdateListener(new OverlayColorUpdater(this, 0, 0, 0, open ? 0 : 1));
            dim.setDuration(300);
            dim.start();
        } else {
            setBackgroundColor(open ? DIM_ALPHA << 24 : 0);
        }
        if (listener != null) {
            listener.onMenuToggle(open);
        }
    }

    private void showItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(opened ? VISIBLE : GONE);
            }
        }
        menuButton.setText(opened ? "\u00d7" : "+");
    }

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }
}
