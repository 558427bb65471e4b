/*
 * Holds the decoded receipt; its first part is created with it.
 */
package it.talvalix.telematico.entrate.ricevute.decodifica19;

public class Ricevuta {

	public RicevutaParte1 ricevutaParte1 = new RicevutaParte1();
}
