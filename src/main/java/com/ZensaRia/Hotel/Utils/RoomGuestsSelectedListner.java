/*
 * Callback delivering the room and guest choice held in a RoomGuestsSelectedModel.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;

public interface RoomGuestsSelectedListner {
    void onSelected(RoomGuestsSelectedModel model);
}
