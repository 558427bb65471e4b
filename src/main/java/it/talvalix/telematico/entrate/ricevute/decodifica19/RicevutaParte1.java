package it.talvalix.telematico.entrate.ricevute.decodifica19;

import it.talvalix.telematico.entrate.ricevute.SezioneParte1;

import java.util.HashMap;

/**
 * The sections of the receipt by their key, the constants of SezioneParte1.
 */
public class RicevutaParte1 {

	/**
	 * A HashMap keeps no order, so readers take the sections by key.
	 */
	public HashMap<String, SezioneParte1> sezioni = new HashMap<String, SezioneParte1>();
}
