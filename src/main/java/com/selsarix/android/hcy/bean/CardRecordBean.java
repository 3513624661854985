package com.selsarix.android.hcy.bean;

import java.io.Serializable;

/**
 * One use of a card's service (a consumption record). ScanCardDetailsActivity declares a list of
 * them; nothing reads a member of it yet.
 */
public class CardRecordBean implements Serializable {
}
