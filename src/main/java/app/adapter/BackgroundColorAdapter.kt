package app.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import actions.ActionLambda
import com.dordato.weldevikWideEvo.models.ChekiBgModel
import com.dordato.weldevikWideEvo.utils.ChekiBgType

/**
 * The card background grid: square cells of [cellSize] px, one per [backgrounds] entry, each
 * showing its drawable or colour; the selected cell is outlined. A tap goes through ActionLambda
 * kind 5, which records the type and calls [onBackgroundClick]; [onSelected] then receives the
 * type, the cell's index and whether the whole grid must be redrawn.
 */
class BackgroundColorAdapter(
    @JvmField var selectedBackground: ChekiBgType?,
    private val backgrounds: List<ChekiBgModel>,
    private val cellSize: Int,
    private val onSelected: (ChekiBgType, Int, Boolean) -> Unit
) : RecyclerView.Adapter<BackgroundColorAdapter.CellHolder>() {

    class CellHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /** Reports a tapped cell; the colour picker entry asks for a full redraw. */
    fun onBackgroundClick(model: ChekiBgModel) {
        val index = backgrounds.indexOf(model)
        onSelected(model.type, index, model.type == ChekiBgType.PICK_COLOR)
    }

    /** Marks only the cell at [index] as selected. */
    fun updateSelection(index: Int) {
        backgrounds.forEachIndexed { i, model -> model.isSelected = i == index }
        notifyDataSetChanged()
    }

    /** Redraws every cell, e.g. after a picked colour changed a cell's look. */
    fun updateBackground() {
        notifyDataSetChanged()
    }

    fun clearSelection() {
        backgrounds.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = backgrounds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(cellSize, cellSize)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return CellHolder(imageView)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val model = backgrounds[position]
        val context = holder.imageView.context
        val fill = model.drawable
            ?: model.colorId?.let { ColorDrawable(ContextCompat.getColor(context, it)) }
            ?: ColorDrawable(Color.TRANSPARENT)
        if (model.isSelected) {
            val outline = GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(maxOf(2, cellSize / 16), Color.WHITE)
            }
            holder.imageView.setImageDrawable(LayerDrawable(arrayOf(fill, outline)))
        } else {
            holder.imageView.setImageDrawable(fill)
        }
        val onTap = ActionLambda(model, 5, this)
        holder.imageView.setOnClickListener { onTap.invoke(it) }
    }
}
