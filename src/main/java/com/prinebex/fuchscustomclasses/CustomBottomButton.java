/*
 * A Button that adds the custom state_semi drawable state while its semiButton flag is set, so a
 * state-list drawable can give it a separate look.
 */
package com.prinebex.fuchscustomclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.prinebex.fuchssales.R;

public class CustomBottomButton extends Button {
    private boolean semiButton = false;

    /**
     * Holds the single extra state that is merged into the button's drawable state.
     */
    private static final int[] STATE_SEMI =
            new int[] { R.attr.state_semi };

    public CustomBottomButton(Context context) {
        super(context);
    }

    public CustomBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        Log.d("TEST", "ON CREATE DRAWABLE STATE");
        // Asking for one extra slot leaves room for the one state merged below;
        // mergeDrawableStates needs that free space in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // The flag starts false, so drawable states built before setSemiButton is called never
        // include state_semi.
        if (semiButton) {
            mergeDrawableStates(drawableState, STATE_SEMI);
        }
        return drawableState;
    }

    public void setSemiButton(boolean semiButton){
        // The drawable state is rebuilt at once, so the new look shows without waiting for
        // another state change.
        this.semiButton = semiButton;
        refreshDrawableState();
        Log.d("SEMI BUTTON", "SEMI BUTTON and this semi button is" + semiButton + " " + this.semiButton);
    }

}
