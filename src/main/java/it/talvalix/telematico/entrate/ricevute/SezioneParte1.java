/*
 * Holds one section of a receipt's first part as three lists: titolo for heading lines, testo for
 * text lines and valore for values, plus a pedice string. The constants are the keys under which
 * sections are looked up, as ReceiptFileOnlyPdfbox does through ricevutaParte1.sezioni. Callers
 * fill the lists either through addRiga or by adding to the public lists directly.
 */
package it.talvalix.telematico.entrate.ricevute;

import java.util.ArrayList;

public class SezioneParte1 {

	public static final String MODELLO = "MODELLO";
	public static final String TIPO_DICHIARAZIONE = "TIPO_DICHIARAZIONE";
	public static final String DATI_CONTRIBUENTE = "DATI_CONTRIBUENTE";
	public static final String DICHIARANTE = "DICHIARANTE";
	public static final String FIRMA = "FIRMA";
	public static final String VISTO = "VISTO";
	public static final String IMPEGNO_PRESENTAZIONE = "IMPEGNO_PRESENTAZIONE";
	public static final String REDAZIONE_DICHIARAZIONE = "REDAZIONE_DICHIARAZIONE";
	public static final String DATI_SOSTITUTO = "DATI SOSTITUTO";
	public static final String DATI_CONIUGE = "DATI DEL CONIUGE";
	public static final String DATI_RAPPRESENTANTE = "DATI DEL RAPPRESENTANTE";
	public static final String DATI_SOGGETTO = "DATI DEL SOGGETTO ASSISTENZA";
	public static final String SOTTOSCRIZIONE_ORGANO_DI_CONTROLLO = "SOTTOSCRIZIONE_ORGANO_DI_CONTROLLO";
	public static final String ALTRI_DATI = "ALTRI_DATI";
	public static final String CERTIFICAZIONE_TRIBUTARIA = "CERTIFICAZIONE TRIBUTARIA";
	public static final String DATI_CONTRIBUENTE_DUE = "DATI_CONTRIBUENTE_DUE";
	public static final String NOTE_TECNICHE = "NOTE TECNICHE";
	public static final String ELENCO_DOCUMENTI = "ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI";
	public static final String ELENCO_DOC_SCARTATI = "ELENCO DEI DOCUMENTI SCARTATI DEL FILE:";
	public static final String TIPO_COMUNICAZIONE = "TIPO DI COMUNICAZIONE";
	public static final String ELENCO_CERTIFICAZIONI = "ELENCO CERTIFICAZIONI ACQUISITE E/O SCARTATE";
	public static final String QUADRO_CT = "QUADRO CT";
	public static final String RICEVUTA_FILE_TRA = "RICEVUTA FILE TRA";
	public static final String RICEVUTA_SINGOLA_DIN = "RICEVUTA SINGOLA DIN";
	public static final String CODICE_RISCONTRO_DICHIARAZIONE = "CODICE DI RISCONTRO DELLA DICHIARAZIONE";
	public static final String CODICE_RISCONTRO_RICEVUTA = "CODICE DI RISCONTRO DELLA RICEVUTA";
	public static final String RICEVUTA_TESTO = "RICEVUTA TESTO";
	public static final String RICEVUTA_FILE_TRA_TESTO = "RICEVUTA TRASCODIFICATA TESTO";
	public static final String RICEVUTA_SINGOLA_TRA_TESTO = "RICEVUTA TRASCODIFICATA TESTO";
	public static final String CODICE_RISCONTRO_COMUNICAZIONE = "CODICE DI RISCONTRO DELLA COMUNICAZIONE";
	public static final String MODELLO_PARTE_2 = "MODELLO PARTE 2";

	/**
	 * Entry i pairs with testo entry i only while rows are added through addRiga. Code that adds
	 * to testo directly, as SezioneVisto does, leaves valore shorter.
	 */
	public ArrayList<String> valore = new ArrayList<String>();
	public String pedice;

	/**
	 * Adds to both lists at once, which keeps testo and valore the same length and index-aligned.
	 */
	public void addRiga(String testo, String valore) {
		this.testo.add(testo);
		this.valore.add(valore);
	}
    
	/**
	 * Filled independently of testo and valore, so it can hold fewer entries than they do, such as
	 * a single heading.
	 */
	public ArrayList<String> titolo = new ArrayList<String>();
	public ArrayList<String> testo = new ArrayList<String>();

	public ArrayList<String> getTesto() {
		return testo;
	}

	public ArrayList<String> getValore() {
		return valore;
	}
}
