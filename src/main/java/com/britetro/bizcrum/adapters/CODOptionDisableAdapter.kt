/*
 * Builds a mixed list of question-and-answer text rows, video thumbnails and order history cards
 * from DataItem entries. Each entry's numeric type picks the view type, and onCreateViewHolder
 * turns that into one of three bindings. onBindViewHolder then fills the row according to the
 * holder class. History cards host a nested CODHistoryAdapter and a button that switches between
 * three rows and the full history.
 */
package com.britetro.bizcrum.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.databinding.ViewholderCodBlockHistoryBinding
import com.britetro.bizcrum.databinding.ViewholderCodBlockQnaBinding
import com.britetro.bizcrum.databinding.ViewholderCodBlockVideoBinding
import com.britetro.bizcrum.models.codBlocked.DataItem

class CODOptionDisableAdapter(val context: Context?, val list: List<DataItem?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Opens the link with an ACTION_VIEW intent. When no activity resolves it still tries to start
     * one, and any ActivityNotFoundException from that attempt is caught and ignored, so a tap
     * with no handler does nothing.
     */
    private fun watchYoutubeVideo(context: Context, youtubeLink: String) {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink))
        if (appIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(appIntent)
        } else {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * These must match the type numbers carried by DataItem: 2, 3 and 4 choose layouts, and
     * anything else falls back to the question-and-answer layout.
     */
    private val QNA_TYPE = 2
    private val HISTORY_TYPE = 3
    private val VIDEO_TYPE = 4

    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * A type above zero is returned as is; a null or non-positive type returns the default view
     * type 0. Type 1, or any unknown positive value, is not matched in onCreateViewHolder, so it
     * also renders as a question-and-answer row.
     */
    override fun getItemViewType(position: Int): Int {
        list?.let {
            if ((it[position]?.type ?: 0) > 0) return it[position]?.type ?: QNA_TYPE
        }
        return super.getItemViewType(position)
    }

    class QAndAViewHolder(val binding: ViewholderCodBlockQnaBinding) : RecyclerView.ViewHolder(binding.root)
    class VideoViewHolder(val binding: ViewholderCodBlockVideoBinding) : RecyclerView.ViewHolder(binding.root)
    class HistoryViewHolder(val binding: ViewholderCodBlockHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list?.get(position)
        if (holder is QAndAViewHolder) {
            val b = holder.binding
            // Title and subtitle are parsed as HTML; a null becomes empty text.
            b.titleTv.text = Html.fromHtml(item?.title ?: "")
            b.subtitleTv.text = Html.fromHtml(item?.subTitle ?: "")
            // Only type 1 rows show the divider, so a type 2 row using the same layout keeps it
            // hidden.
            val isLastNormalItem = item?.type == 1
            if (isLastNormalItem) b.dividerView.visibility = View.VISIBLE
            else b.dividerView.visibility = View.GONE
        } else if (holder is VideoViewHolder) {
            val b = holder.binding
            // Without a context neither the thumbnail nor the tap handler is set up. A null url or
            // thumbnail becomes an empty string.
            context?.let { c ->
                Glide.with(c).load(item?.thumbnail ?: "").into(b.thumbnailIv)
                b.thumbnailIv.setOnClickListener { watchYoutubeVideo(c, item?.url ?: "") }
            }
        } else if (holder is HistoryViewHolder) {
            val b = holder.binding
            context?.let {
                b.titleTv.text = item?.title
                b.historyRv.layoutManager = LinearLayoutManager(it)
                // A fresh collapsed adapter is made on every bind, so scrolling back to a card
                // resets it to three rows and "View all orders". The nested adapter's init may
                // insert a header into item.history itself.
                val adapter = CODHistoryAdapter(it, item?.history, false)
                b.historyRv.adapter = adapter
                b.viewMoreTV.text = "View all orders"
                b.moreChevronIv.rotation = 0f
                b.viewMoreSpecificationLL.setOnClickListener {
                    // showAllData flips the state first, and the label and chevron are then set
                    // from the result. With three or fewer history rows isShowingAll stays true,
                    // so the label reads "View less orders" after a tap.
                    adapter.showAllData()
                    if (adapter.isShowingAll) {
                        b.viewMoreTV.text = "View less orders"
                        b.moreChevronIv.rotation = 180F
                    } else {
                        b.viewMoreTV.text = "View all orders"
                        b.moreChevronIv.rotation = 0f
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == QNA_TYPE)  return QAndAViewHolder(ViewholderCodBlockQnaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == HISTORY_TYPE) return HistoryViewHolder(ViewholderCodBlockHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else if (viewType == VIDEO_TYPE) return VideoViewHolder(ViewholderCodBlockVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        return QAndAViewHolder(ViewholderCodBlockQnaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
