/*
 * Adds no behaviour of its own to KeyboardView. Its constructors pass the context, the XML
 * attributes and, if given, the default style attribute straight through, so the view can be
 * inflated from layout XML.
 */
package com.solletor.khmer.keyboard.digiuiDigitalKhmer.digicustomViewDigital;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view of the input layouts (R.id.urduSimple in inputdigi1..24). The layout of each
 * theme gives it that theme's key background, text colour and board colour; the service drives it
 * through the KeyboardView API (setKeyboard, setShifted, setPreviewEnabled, closing, handleBack).
 */
public class MyKhmerKeyboardViewDigital extends KeyboardView {

    public MyKhmerKeyboardViewDigital(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyKhmerKeyboardViewDigital(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
