/*
 * Receives a conversation row, its position and an action name from the conversation list, and
 * acts on the conversation activity. SingleClick toggles the row's selection in the activity's
 * adapter, and LongClick starts a selection at it. Both then rewrite the selected-count label as
 * the number of selected positions in parentheses. SpeakerClick asks the view model to speak the
 * row's output text in its destination language. Any other action name does nothing.
 */
package app.handlers;

import android.widget.TextView;

import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital;

import java.util.Objects;

import app.adapter.ConversationAdapter;
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemActionHandler extends Lambda<Unit> implements Function3<DigiConversationTable, Integer, String, Unit> {
    public final DigiConversationActivityDigital activity;

    public ItemActionHandler(DigiConversationActivityDigital this$0) {
        super(3);
        this.activity = this$0;
    }

    @Override
    public final Unit invoke(DigiConversationTable item, Integer position, String action) {
        DigiConversationTable chat = item;
        int intValue = position.intValue();
        String actionName = action;
        // The hash comparison only narrows the candidate; equals confirms the exact name, so
        // another string with the same hash falls through and nothing runs.
        int hashCode = actionName.hashCode();
        if (hashCode == -89954816) {
            if (actionName.equals("SingleClick")) {
                DigiConversationActivityDigital conversation = this.activity;
                Objects.requireNonNull(conversation);
                // An unset mAdapter throws an uninitialized-property exception. This catch
                // swallows it along with any other failure, leaving the label unchanged.
                try {
                    ConversationAdapter adapter = conversation.mAdapter;
                    if (adapter != null) {
                        adapter.toggleSelection(intValue, chat);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    TextView countView = conversation.getBinding().selectedCountText;
                    StringBuilder sb = new StringBuilder().append('(');
                    ConversationAdapter countAdapter = conversation.mAdapter;
                    if (countAdapter != null) {
                        // With three selected rows the label becomes "(3)".
                        countView.setText(sb.append(countAdapter.selectedPositions.size()).append(')').toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                } catch (Exception ex) {
                }
            }
        } else if (hashCode == 1106047209) {
            if (actionName.equals("SpeakerClick")) {
                DigiConversationActivityDigital this$0 = this.activity;
                String text = chat.outputString;
                // Unlike the selection branches, this one has no try, so a null output text or
                // destination code throws out of invoke.
                Intrinsics.checkNotNull(text);
                String locale = chat.destLanCode;
                Intrinsics.checkNotNull(locale);
                Objects.requireNonNull(this$0);
                this$0.getViewModel().speak(text, locale);
            }
        } else if (hashCode == 2105990220 && actionName.equals("LongClick")) {
            DigiConversationActivityDigital conversation = this.activity;
            Objects.requireNonNull(conversation);
            try {
                ConversationAdapter adapter = conversation.mAdapter;
                if (adapter != null) {
                    // startSelection here, against toggleSelection in the SingleClick branch, is
                    // the only difference between the two selection paths; the count label is
                    // built the same way.
                    adapter.startSelection(intValue, chat);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                StringBuilder sb = new StringBuilder().append('(');
                ConversationAdapter countAdapter = conversation.mAdapter;
                if (countAdapter != null) {
                    String count = sb.append(countAdapter.selectedPositions.size()).append(')').toString();
                    conversation.getBinding().selectedCountText.setText(count);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } catch (Exception ex) {
            }
        }
        // Returns Unit for every action name, including unknown ones.
        return Unit.INSTANCE;
    }
}
