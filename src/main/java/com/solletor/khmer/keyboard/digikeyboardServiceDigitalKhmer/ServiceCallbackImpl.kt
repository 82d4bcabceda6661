package com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer

import keyboardview.InputPanel

/**
 * Has no body, so every member of InputPanel.Callback uses the interface's own default.
 */
class ServiceCallbackImpl : InputPanel.Callback
{
}
