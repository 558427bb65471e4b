/*
 * Writes header lines at the top of a receipt page, each in bold Helvetica centred on the page
 * width, one per line.
 */
package it.talvalix.telematico.entrate.ricevute;

import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class HeaderOnlyPdfbox {

	private PDPageContentStream contentStream;

	public HeaderOnlyPdfbox(PDPageContentStream contentStream) {
		this.contentStream = contentStream;
	}

	public void write(List<String> righe, PDPage page) throws IOException {
		for (String riga : righe) {
			Utilita.rigaCentrata(contentStream, PDType1Font.HELVETICA_BOLD, riga, page.getMediaBox().getWidth());
			contentStream.newLine();
		}
		// The extra line feed leaves one blank line between the header and the first section below
		// it.
		contentStream.newLine();
	}
}
