/*
 * Renders the room categories available for one hotel, each row showing a price, a name, an image
 * and amenity icons, with a tappable "selected" label. Room data comes from the availability list,
 * while images and amenities come from a separate hotel info bean shared by all rows. A tap hands
 * the room and its position to a RoomCategorySelectedListner. The row's look follows the room's
 * isSelected flag each time it is bound, so selection state lives in the beans, not in the
 * adapter.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.RoomCategorySelectedListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RoomCategoryListAdatper extends RecyclerView.Adapter<RoomCategoryListAdatper.TariffPalnViewHolder> {

    List<GetAvailabilityListResponseBean.HotelsBean.RoomsBean> list;
    private GetHotelInfoResponseBean.HotelListBean hotelsBean;
    private RoomCategorySelectedListner tariffPlan;
    private Context context;


    public RoomCategoryListAdatper(Context context, List<GetAvailabilityListResponseBean.HotelsBean.RoomsBean> list, GetHotelInfoResponseBean.HotelListBean hotelsBean, RoomCategorySelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        this.context = context;
        this.hotelsBean = hotelsBean;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //infate layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_room_category, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        // The price is the currency string resource followed directly by the room's selling
        // amount, with no separator.
        holder.txt_RC_Price.setText(context.getString(R.string.Rs) + list.get(position).getSellingAmount());
        // Images are matched to rooms by index: room 2 shows the hotel's third image, so the
        // hotel's image list needs at least as many entries as there are rooms, or the get call
        // throws. A failed load shows the loading placeholder.
        Picasso.get().load(hotelsBean.getIMAGES().get(position)).error(R.mipmap.ic_img_loading).into(holder.img_category);
        // Both labels show the category name.
        holder.txtCategory.setText("" + list.get(position).getCategoryName());
        holder.txtClassType.setText("" + list.get(position).getCategoryName());
        holder.txtSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tariffPlan.onSelected(list.get(position),position);
            }
        });
        // A selected room gets a green check on the right and green text; every other room gets a
        // grey check and the normal text colour. Both branches set both properties so that a
        // previous state is undone.
        if (list.get(position).isSelected()) {
            holder.txtSelected.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.ic_check_circle_green_16dp)
                    , null);
            holder.txtSelected.setTextColor(context.getResources().getColor(R.color.green_800));
        } else {
            //drawableRight
            holder.txtSelected.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.txtSelected.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.ic_check_circle_grey_16dp)
                    , null);
        }

        // Static Image


        holder.img_RC_TV.setVisibility(View.GONE);
        // The TV and AC icons are hidden on every row, whatever the data.
        holder.img_RC_AC.setVisibility(View.GONE);


        // The Wi-Fi and CCTV icons come from the hotel amenities, not the room, so they show the
        // same way on every row.
        if (hotelsBean.getAMENITIES().isFreeWifi()) {
            holder.img_RC_WIFI.setVisibility(View.VISIBLE);
        } else {
            holder.img_RC_WIFI.setVisibility(View.GONE);
        }



        if (hotelsBean.getAMENITIES().isCCTVCameras()) {
            holder.img_RC_CCTV.setVisibility(View.VISIBLE);
        } else {
            holder.img_RC_CCTV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView img_RC_TV,
                img_RC_AC,
                img_RC_WIFI,
                img_RC_CCTV,
                img_category;

        private TextView txtCategory, txtClassType;
        private TextView txt_RC_Price, txtSelected;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // With recycling off, RecyclerView does not pool this holder for reuse by other rows.
            setIsRecyclable(false);
            this.itemView = itemView;

            txtSelected = (TextView) itemView.findViewById(R.id.txtSelected);
            txt_RC_Price = (TextView) itemView.findViewById(R.id.txt_RC_Price);

            img_RC_TV = (ImageView) itemView.findViewById(R.id.img_RC_TV);
            img_RC_AC = (ImageView) itemView.findViewById(R.id.img_RC_AC);
            img_RC_WIFI = (ImageView) itemView.findViewById(R.id.img_RC_WIFI);
            img_RC_CCTV = (ImageView) itemView.findViewById(R.id.img_RC_CCTV);

            img_category = (ImageView) itemView.findViewById(R.id.img_category);

            txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);
            txtClassType = (TextView) itemView.findViewById(R.id.txtClassType);


        }
    }
}
