/*
 * Shows hotel search results as cards in a RecyclerView, pairing each hotel's details with the
 * availability entry at the same index. The hotel list supplies name, address and first image, and
 * the availability list supplies the first room's price. A tap passes both entries to a
 * HotelSelectedListner. The two lists are parallel: updateList swaps them together, and every
 * bound position must exist in both.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.HotelSelectedListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotelInfoListAdatper extends RecyclerView.Adapter<HotelInfoListAdatper.TariffPalnViewHolder> {
    List<GetHotelInfoResponseBean.HotelListBean> list;
    private HotelSelectedListner tariffPlan;

    private ImageLoader mImageLoader;
    private Context context;
    private List<GetAvailabilityListResponseBean.HotelsBean> availabitylist;
    private View view;

    public HotelInfoListAdatper(Context context, List<GetHotelInfoResponseBean.HotelListBean> list,List<GetAvailabilityListResponseBean.HotelsBean> availabitylist, HotelSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        mImageLoader = ImageLoader.getInstance();
        // Initializes the Universal Image Loader singleton with default settings from the given
        // context each time an adapter is built; images in rows are loaded through Picasso.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.context = context;
        this.availabitylist = availabitylist;
    }

    @Override
    public HotelInfoListAdatper.TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_hotel_recycler, parent, false);
        return new HotelInfoListAdatper.TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        // Also set in the holder constructor; it marks this holder so RecyclerView does not reuse
        // it for another position.
        holder.setIsRecyclable(false);

        holder.txtRating.setText("4.1");
        holder.txtTotalRating.setText("1001");
        holder.txtHotelName.setText(list.get(position).getNAME());
         // Joins short address, city, state, country and zip code with single spaces; Java string
         // concatenation writes any null part as the text null.
         holder.txtHotelAddress.setText(list.get(position).getSHORTADDRESS()+" "+list.get(position).getCITY()+" "+list.get(position).getSTATE()+" "+list.get(position).getCOUNTRY()+" "+list.get(position).getZIPCODE());
          holder.txtPaidType.setText("Prepaid");
        // The price is the currency string resource followed directly by the first room's selling
        // amount with no space. It requires availabitylist to have an entry at this position with
        // at least one room.
        holder.txtAmount.setText(context.getResources().getString(R.string.Rs)+availabitylist.get(position).getRooms().get(0).getSellingAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the listener both the hotel and its availability entry at the position
                // captured when the row was bound.
                tariffPlan.onSelected(list.get(position),availabitylist.get(position));
            }
        });

        // Loads the hotel's first image URL into the card, showing the animated placeholder while
        // loading and the ic_img_loading mipmap on error; getIMAGES() must hold at least one
        // entry.
        Picasso.get()
                .load(list.get(position).getIMAGES().get(0))
                .error(R.mipmap.ic_img_loading)
                .placeholder(R.drawable.progress_animation)
                .into(holder.img_main);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView txtRating,txtTotalRating,txtHotelName,txtAmount,txtHotelAddress,txtPaidType;
        ImageView img_main;
        private View itemView;
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            txtRating = (TextView) itemView.findViewById(R.id.txtRating);
            txtTotalRating=(TextView)itemView.findViewById(R.id.txtTotalRating);
            txtHotelName=(TextView)itemView.findViewById(R.id.txtHotelName);
            txtAmount=(TextView)itemView.findViewById(R.id.txtAmount);
            txtHotelAddress=(TextView)itemView.findViewById(R.id.txtHotelAddress);
            txtPaidType=(TextView)itemView.findViewById(R.id.txtPaidType);
            img_main= (ImageView) itemView.findViewById(R.id.img_hotel);
        }
    }


    public void updateList(List<GetHotelInfoResponseBean.HotelListBean> list,List<GetAvailabilityListResponseBean.HotelsBean> availabitylist) {

        // Both lists are replaced before notifyDataSetChanged, so no row is bound with one new
        // list and one old one.
        this.list = list;
        this.availabitylist=availabitylist;

        notifyDataSetChanged();
    }

}
