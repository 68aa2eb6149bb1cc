package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * The auction being priced (id) and the gift, days and relation chosen for it.
 */
public class AuctionPriceSettingForm extends Form {
    public int id;
    public int gift_id;
    public int days;
    public String relation;
}
