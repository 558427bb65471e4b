package it.talvalix.telematico.entrate.ricevute.pdf20;

import java.util.Vector;

/**
 * The R/Q record with the pdf20 layout: the visto further on, then the esonero.
 */
public class RecordRQ extends it.talvalix.telematico.entrate.ricevute.RecordRQ {

	public RecordRQ(String record) {
		super(record);
	}

	@Override
	public Vector<String> getVisto() {
		// In this layout the visto sits at 114-130 and 130-141, and the esonero follows at
		// 141-157.
		return getVisto(114);
	}

	public String getEsonero() {
		return campo(141, 157);
	}
}
