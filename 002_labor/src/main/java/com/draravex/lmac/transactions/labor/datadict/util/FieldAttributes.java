package com.draravex.lmac.transactions.labor.datadict.util;

import java.io.Serializable;

/** This object contains data that reflects the attributes required to validate 
* various types of material tracking field items.  Default constructor. 
*/

public class FieldAttributes implements Serializable {
    private static final long serialVersionUID = 1L;

	public String l_len_min;
    public String l_len_max;
    public String s_column;
    public String s_desc;
    public String s_type;
    public String is_keyboard;
    public String is_barcode;
    public String is_proxy;
    public String l_min;
    public String l_max;
    public String i_save_length; 
    public String s_save_format;
    public String s_match;
    public String s_match_error_text;
    public String s_current_value;


}
