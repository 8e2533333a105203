/*
 * Keeps an ItemFavSettingsBinding inside a RecyclerView ViewHolder. The binding's root view serves
 * as the item view, so adapters reach the item's child views through the binding.
 */
package app.favorites;

import androidx.recyclerview.widget.RecyclerView;


import app.binding.ItemFavSettingsBinding;

/**
 * 收藏夹设置项的 ViewHolder，持有列表项的视图绑定。
 */
public final class ItemBindingHolder extends RecyclerView.ViewHolder {

    /**
     * 绑定的视图组件。
     */
    public final ItemFavSettingsBinding itemBinding;

    public ItemBindingHolder(ItemFavSettingsBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }
}
