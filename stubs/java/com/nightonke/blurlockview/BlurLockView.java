// Stand-in for com.nightonke:blurlockview (BlurLockView, a UI library that is not served here).
// A plain PIN pad built in code: title, the app's Indicator for the dots, digit keys 0-9, a left
// button and a right button that deletes the last digit. No blur and no animation.
package com.nightonke.blurlockview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.blurlockview.Directions.HideType;
import com.nightonke.blurlockview.Directions.ShowType;
import com.nightonke.blurlockview.Eases.EaseType;

public class BlurLockView extends LinearLayout {

    /** Left button clicked. */
    public interface OnLeftButtonClickListener {
        void onClick();
    }

    /** Password input: each change, and a full-length entry that matches or not. */
    public interface OnPasswordInputListener {
        void correct(String pin);

        void incorrect(String pin);

        void input(String pin);
    }

    private TextView mTitle;
    private Indicator mIndicator;
    private Button[] mDigitKeys = new Button[10];
    private Button mLeftButton;
    private Button mRightButton;

    private int mPasswordLength = 4;
    private String mCorrectPassword = "";
    private StringBuilder mInput = new StringBuilder();
    private Password mType = Password.NUMBER;

    private OnLeftButtonClickListener mOnLeftButtonClickListener;
    private OnPasswordInputListener mOnPasswordInputListener;

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(20);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicator = new Indicator(context);
        mIndicator.setGravity(Gravity.CENTER);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 3; row++) {
            LinearLayout keyRow = newKeyRow(context);
            for (int col = 0; col < 3; col++) {
                addDigitKey(context, keyRow, row * 3 + col + 1);
            }
        }

        LinearLayout lastRow = newKeyRow(context);
        mLeftButton = new Button(context);
        mLeftButton.setVisibility(INVISIBLE);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLeftButtonClickListener != null) {
                    mOnLeftButtonClickListener.onClick();
                }
            }
        });
        lastRow.addView(mLeftButton, newKeyParams());
        addDigitKey(context, lastRow, 0);
        mRightButton = new Button(context);
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLast();
            }
        });
        lastRow.addView(mRightButton, newKeyParams());

        setPasswordLength(mPasswordLength);
    }

    private LinearLayout newKeyRow(Context context) {
        LinearLayout keyRow = new LinearLayout(context);
        keyRow.setOrientation(HORIZONTAL);
        addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return keyRow;
    }

    private LayoutParams newKeyParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }

    private void addDigitKey(Context context, LinearLayout keyRow, final int digit) {
        Button key = new Button(context);
        key.setText(String.valueOf(digit));
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDigit(digit);
            }
        });
        keyRow.addView(key, newKeyParams());
        mDigitKeys[digit] = key;
    }

    private void inputDigit(int digit) {
        if (mInput.length() >= mPasswordLength) {
            return;
        }
        mInput.append(digit);
        mIndicator.selectNext();
        String entered = mInput.toString();
        if (mOnPasswordInputListener != null) {
            mOnPasswordInputListener.input(entered);
        }
        if (entered.length() == mPasswordLength) {
            // Cleared before the listener runs, so what the listener sets up stays.
            clearInput();
            if (mOnPasswordInputListener != null) {
                if (entered.equals(mCorrectPassword)) {
                    mOnPasswordInputListener.correct(entered);
                } else {
                    mOnPasswordInputListener.incorrect(entered);
                }
            }
        }
    }

    private void deleteLast() {
        if (mInput.length() == 0) {
            return;
        }
        mInput.deleteCharAt(mInput.length() - 1);
        mIndicator.deselectLast();
        if (mOnPasswordInputListener != null) {
            mOnPasswordInputListener.input(mInput.toString());
        }
    }

    private void clearInput() {
        mInput.setLength(0);
        mIndicator.clearSelection();
    }

    public void setPasswordLength(int length) {
        mPasswordLength = length;
        mInput.setLength(0);
        mIndicator.setPasswordLength(length);
        mIndicator.clearSelection();
    }

    public void setCorrectPassword(String correctPassword) {
        mCorrectPassword = correctPassword;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** An empty text hides the left button. */
    public void setLeftButton(String text) {
        mLeftButton.setText(text);
        mLeftButton.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    public void setRightButton(String text) {
        mRightButton.setText(text);
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        mOnLeftButtonClickListener = listener;
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        mOnPasswordInputListener = listener;
    }

    /** Password type; only digits are offered, and the change is never animated. */
    public void setType(Password type, boolean smoothly) {
        mType = type;
    }

    public void setTypeface(Typeface typeface) {
        mTitle.setTypeface(typeface);
        mLeftButton.setTypeface(typeface);
        mRightButton.setTypeface(typeface);
        for (Button key : mDigitKeys) {
            key.setTypeface(typeface);
        }
    }

    /** Nothing is blurred. */
    public void setBlurredView(View blurredView) {
    }

    /** Shows the pad at once and clears the input. */
    public void show(int duration, ShowType showType, EaseType easeType) {
        // The duration, show type and ease type are ignored in this stub, while the library
        // animates the lock view in over the given duration.
        clearInput();
        setVisibility(VISIBLE);
    }

    /** Hides the pad at once. */
    public void hide(int duration, HideType hideType, EaseType easeType) {
        // The duration, hide type and ease type are ignored in this stub, while the library
        // animates the lock view out before it is gone.
        setVisibility(GONE);
    }
}
