package com.ZensaRia.BusNew.model;

/**
 * A passenger of the new bus screens, as the old bus screens hold one.
 */
public class PassangerModel extends com.ZensaRia.Bus.model.PassangerModel {
}
