package com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer

import github.ankushsachdeva.emojicon.EmojiconsPopup

/**
 * Has no body, so every member of EmojiconsPopup.OnSoftKeyboardOpenCloseListener uses the interface's own default.
 */
class EmojiKeyboardOpenCloseListener : EmojiconsPopup.OnSoftKeyboardOpenCloseListener
{
}
