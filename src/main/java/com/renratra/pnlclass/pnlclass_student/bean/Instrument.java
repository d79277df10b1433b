package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * An instrument in an InstrumentListWrapper; Serializable so a Parcel can write it.
 */
public class Instrument implements Serializable {
}
