/*
 * Writes a section flush at the margin on an open text stream: the title lines in bold Helvetica,
 * then the text lines in regular Helvetica, with a line feed after each. Empty lists write
 * nothing.
 */
package it.talvalix.telematico.entrate.ricevute.onlypdfbox;

import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class SectionModelOnlyPdfbox {

	private PDPageContentStream contentStream;

	public SectionModelOnlyPdfbox(PDPageContentStream contentStream) {
		this.contentStream = contentStream;
	}

	public void write(List<String> titolo, List<String> testo) throws IOException {
		for (String riga : titolo) {
			Utilita.riga(contentStream, PDType1Font.HELVETICA_BOLD, riga);
			contentStream.newLine();
		}
		for (String riga : testo) {
			Utilita.riga(contentStream, PDType1Font.HELVETICA, riga);
			contentStream.newLine();
		}
	}
}
