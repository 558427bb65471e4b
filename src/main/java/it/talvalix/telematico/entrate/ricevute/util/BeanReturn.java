/*
 * Carries back the full path of the PDF file that ModalitaFornitura wrote.
 */
package it.talvalix.telematico.entrate.ricevute.util;

public class BeanReturn {

	private String fullNameFileOutput;

	public String getFullNameFileOutput() {
		return fullNameFileOutput;
	}

	public void setFullNameFileOutput(String fullNameFileOutput) {
		this.fullNameFileOutput = fullNameFileOutput;
	}
}
