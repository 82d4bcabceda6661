/*
 * Binds stored chat rows to R.layout.lidigiconversation and tracks which adapter positions are
 * selected. The screen feeds rows in through setItems. The row listeners built in onBindViewHolder
 * report gestures to the screen's callback, while startSelection and toggleSelection change the
 * selected set. Each change redraws only the touched row and asks the hosting
 * DigiConversationActivityDigital to switch between its normal and selection toolbars.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solletor.khmer.keyboard.R
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DigiConversationActivityDigital
import com.solletor.khmer.keyboard.digidataDigitalKhmer.roomDigitalKhmer.digientityDigital.DigiConversationTable as ChatTable
import ui.holder.ClickableViewHolder
import ui.holder.ItemLongClickListener
import ui.holder.SingleClickListener
import ui.holder.SpeakerClickListener

/**
 * The conversation's chat rows: the spoken text, its translation and a speaker button. Row
 * gestures go to [listener] as "SingleClick", "LongClick" or "SpeakerClick". A long press starts
 * selection mode; while rows are selected a tap toggles a row, and the screen shows its selection
 * toolbar until the selection is empty again.
 */
class ConversationAdapter(
    private val context: Context,
    private val listener: (ChatTable, Int, String) -> Unit
) : RecyclerView.Adapter<ClickableViewHolder>() {
    private var chats: List<ChatTable> = emptyList()

    @JvmField
    val selectedPositions = LinkedHashSet<Int>()

    fun getSelectedPositions(): Set<Int> = selectedPositions

    fun getItems(): List<ChatTable> = chats

    /** A new list from the database replaces the rows and ends any selection. */
    fun setItems(items: List<ChatTable>) {
        chats = items
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    fun startSelection(position: Int, chat: ChatTable) {
        selectedPositions.add(position)
        notifyItemChanged(position)
        showToolbar()
    }

    fun toggleSelection(position: Int, chat: ChatTable) {
        // With nothing selected a tap does not start selection; only startSelection does. Example:
        // with an empty set, tapping row 3 changes nothing.
        if (selectedPositions.isEmpty()) return
        // remove returns false when the position was absent, so one call toggles: with {1, 4}, a
        // tap at 4 gives {1} and a tap at 2 gives {1, 2}. Removing the last position switches back
        // to the normal toolbar.
        if (!selectedPositions.remove(position)) selectedPositions.add(position)
        notifyItemChanged(position)
        showToolbar()
    }

    fun clearSelection() {
        // Unlike toggleSelection, this neither notifies rows nor switches the toolbar; callers
        // handle both.
        selectedPositions.clear()
    }

    private fun showToolbar() {
        // Any other Context makes this a no-op, so the toolbar changes only when the adapter was
        // created with the conversation activity itself.
        val screen = context as? DigiConversationActivityDigital ?: return
        if (selectedPositions.isEmpty()) screen.showNormalToolbar() else screen.showSelectionToolbar()
    }

    override fun getItemCount(): Int = chats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lidigiconversation, parent, false)
        return ClickableViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        val chat = chats[position]
        val view = holder.view
        view.findViewById<TextView>(R.id.tvChatInput)!!.text = chat.inputString
        view.findViewById<TextView>(R.id.tvChatOutput)!!.text = chat.outputString
        // The background is set on every bind, in both branches, so a recycled row never keeps a
        // previous row's highlight.
        view.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (position in selectedPositions) R.color.convo_selected else R.color.convo_left_bubble
            )
        )
        // Listeners are rebuilt on each bind so they carry this row's current chat and position.
        view.setOnClickListener(SingleClickListener(holder, chat, position))
        view.setOnLongClickListener(ItemLongClickListener(holder, chat, position))
        view.findViewById<TextView>(R.id.ivChatSpeaker)!!.setOnClickListener(SpeakerClickListener(holder, chat, position))
    }
}
