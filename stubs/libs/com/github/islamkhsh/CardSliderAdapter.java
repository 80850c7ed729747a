// Stand-in for the card slider library (com.github.islamkhsh), written from the app's calls: the
// RecyclerView adapter that GiftVoucher/Adapter/GiftvouchersiderNewAdapter extends, binding each card in
// bindVH(holder, position).
package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void bindVH(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindVH(holder, position);
    }
}
