/*
 * Draws a file-level receipt onto A4 pages with PDFBox: the header from Testata, the model
 * section, the technical notes, the two control-code sections and the list of discarded documents.
 * That list spills onto extra pages when it is long. make has two modes: with a null document it
 * builds the inherited doc and returns its saved bytes; with a given document it appends pages to
 * it and returns null. getByteArray and generateFile both use the first mode. The inherited
 * recordP, listaRecordR_Q, recordR_Q and tipoChiamata must be set before make runs.
 */
package it.talvalix.telematico.entrate.ricevute.pdf19;

import it.talvalix.telematico.entrate.ricevute.HeaderOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.SezioneParte1;
import it.talvalix.telematico.entrate.ricevute.Testata;
import it.talvalix.telematico.entrate.ricevute.decodifica19.Ricevuta;
import it.talvalix.telematico.entrate.ricevute.decodifica19.RicevutaFile;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.ReceiptOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.SectionModelOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.onlypdfbox.SectionOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.util.Pagination;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.FileOutputStream;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class ReceiptFileOnlyPdfbox extends ReceiptOnlyPdfbox {

	@Override
	public byte[] getByteArray() throws Exception {
		return this.make(null);
	}

	@Override
	public byte[] make(PDDocument document) throws Exception {

		PDPageContentStream contentStream = null;

		final PDPage page = new PDPage(PDRectangle.A4);

		try {

			// With no document the page goes into a new doc through the inherited addPage;
			// otherwise it is appended to the caller's document.
			if (document == null) {
				doc = new PDDocument();
				contentStream = addPage(page);
			} else {
				document.addPage(page);
				contentStream = Utilita.addPage(document, page);
			}

			Testata testata = new Testata(recordR_Q);

			RicevutaFile ricevutaFile = new RicevutaFile();
			ricevutaFile.setTipoChiamata(this.tipoChiamata);

			Ricevuta r = ricevutaFile.get(this.recordP, this.listaRecordR_Q);

			SezioneParte1 sezModello = r.ricevutaParte1.sezioni.get(SezioneParte1.MODELLO);
			SezioneParte1 note = r.ricevutaParte1.sezioni.get(SezioneParte1.NOTE_TECNICHE);
			SezioneParte1 sezElencoDocScartati = r.ricevutaParte1.sezioni.get(SezioneParte1.ELENCO_DOC_SCARTATI);
			SezioneParte1 sezRicRisc = r.ricevutaParte1.sezioni.get(SezioneParte1.CODICE_RISCONTRO_RICEVUTA);
			SezioneParte1 sezDichRisc = r.ricevutaParte1.sezioni.get(SezioneParte1.CODICE_RISCONTRO_DICHIARAZIONE);

			// Notes that contain line breaks are split so that each line is its own testo entry
			// with an empty valore. For example, "A\nB\nC" at index 2 becomes entries 2, 3 and 4,
			// and the loop then re-checks "B". The NOTE_TECNICHE section must be present, and its
			// testo and valore must be the same length.
			for (int i = 0; i < note.getTesto().size(); i++) {

				String[] out = note.getTesto().get(i).split("\\n");

				if (out.length > 1) {

					note.getTesto().remove(i);
					note.getValore().remove(i);

					for (int j = i; j < out.length + i; j++) {
						note.getTesto().add(j, out[j - i]);
						note.getValore().add(j, "");
					}
				}
			}

			HeaderOnlyPdfbox header = new HeaderOnlyPdfbox(contentStream);
			header.write(testata.get(tipoChiamata), page);

			SectionModelOnlyPdfbox sectionModel = new SectionModelOnlyPdfbox(contentStream);
			if (sezModello != null) {
				sectionModel.write(sezModello.titolo, sezModello.testo);
			}

			// Sets the line spacing for the text written after the model section on the first
			// page.
			contentStream.setLeading(12.5);

			SectionOnlyPdfbox section = new SectionOnlyPdfbox(contentStream);
			// definition of note
			section.writeTitleAndTextContinuos(note, page);

			section.writeLineSeparatorContinuos();

			// The control codes are drawn only when both sections exist.
			if (sezRicRisc != null && sezDichRisc != null) {

				section.writeSezioneCodici(sezDichRisc.titolo, sezDichRisc.testo);
				section.writeLineSeparatorContinuos();
				section.writeSezioneCodici(sezRicRisc.titolo, sezRicRisc.testo);
				section.writeLineSeparatorContinuos();

			}

			boolean isPaginazione = false;

			// ERRORI CON NUMERO ELEMENTI SUPERIORE A QUELLO CONTENUTO NELLA PRIMA PAGINA
			if (sezElencoDocScartati != null) {
				section.writeTitleLine(sezElencoDocScartati.titolo.get(0));
				section.newLine();
				// The first page holds 18 entries and each extra page holds 27. For example, 50
				// entries put 18 on the first page and pass the remaining 32 to Pagination.
				final int righeInPrimaPagina = 18;
				if (sezElencoDocScartati.valore.size() > righeInPrimaPagina) {
					isPaginazione = true;
					int i;
					for (i = 0; i < righeInPrimaPagina; i++) {
						section.writeTextLine(sezElencoDocScartati.valore.get(i));
						section.newLine();
					}

					// Starts at index 18, where the first-page loop left i.
					List<String> daPaginare = sezElencoDocScartati.getValore().subList(i, sezElencoDocScartati.getValore().size());
					final int RIGHE_MAX_IN_PAGINA = 27;
					Pagination pagination = new Pagination(daPaginare, RIGHE_MAX_IN_PAGINA);

					PDPageContentStream currentContentStream = null;
					PDPage currentPage = null;
					for (i = 1; i <= pagination.getTotalNumberOfPages(); i++) {
						if (document == null) {
							section.writeLinePaginazione("1");
						} else {
							// With a shared document the first page's number is its current page
							// count, read before any overflow page is added.
							if (i == 1) {
								section.writeLinePaginazione(String.valueOf(document.getNumberOfPages()));
							}
						}
						currentPage = new PDPage(PDRectangle.A4);
						if (document == null) {
							currentContentStream = addPage(currentPage);
						} else {
							document.addPage(currentPage);
							currentContentStream = Utilita.addPage(document, currentPage);
						}
						List<String> subList = pagination.getSubList(i);
						for (String item : subList) {
							section.writeTextLine(item, currentContentStream);
							currentContentStream.newLine();
						}

						if (document != null) {
							section.writeLinePaginazione(String.valueOf(document.getNumberOfPages()), currentContentStream);
						}
						// Each overflow page's stream is ended and closed before the next page
						// starts. The first page's stream stays open because section still writes
						// to it.
						currentContentStream.endText();
						currentContentStream.close();
					}

				} else {
					section.writeTitleCenterAndText(sezElencoDocScartati);
				}
			}

			section.writeLineSeparatorContinuos();

			contentStream.endText();
			contentStream.close();

			if (document == null) {
				return Utilita.salva(doc);
			}
			return null;
		} catch (Exception e) {
			// The error is printed and rethrown, so callers still see the failure; a document built
			// here is closed first.
			e.printStackTrace();
			// Only a document built here is closed; a document passed in stays with the caller.
			if (document == null) {
				doc.close();
			}
			throw e;
		}
	}

	@Override
	public void generateFile(String fileResult) throws Exception {
		byte[] bytes = this.make(null);
		FileOutputStream fos = new FileOutputStream(fileResult);
		fos.write(bytes);
		fos.close();

	}

}
