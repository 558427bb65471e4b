/*
 * Tests receipt building end to end. Each case makes PDFs through ModalitaFornitura or through a
 * builder used directly, reads back the text of each page with PDFTextStripper, and checks page
 * counts and expected lines. Records are built from offset and value pairs, so each field sits
 * where the record classes read it. Output files go to a temporary folder that JUnit creates
 * before each test and deletes after it.
 */
package it.talvalix.telematico.entrate.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.talvalix.telematico.entrate.ricevute.decodifica20.SezioneVisto;
import it.talvalix.telematico.entrate.ricevute.pdf19.ReceiptFileOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.pdf20.ReceiptSingleOnlyPdfbox;
import it.talvalix.telematico.entrate.ricevute.util.BeanReturn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RicevuteTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * A P record: type P, supply RPF, sender code 01234567890 from offset 4, protocol at 20,
	 * reception date at 37 and file name at 45. It ends at 58, before the riscontro fields at 75,
	 * so those read blank.
	 */
	private static final String P = record(0, "PRPF01234567890", 20, "26121509301234567", 37, "15122026", 45, "RICPNFISA.RPF");

	/**
	 * A record from pairs of offset and value, blank between them.
	 */
	private static String record(Object... campi) {
		StringBuilder record = new StringBuilder();
		// Pads with spaces up to each offset, then appends the value. Offsets must grow, and each
		// value must end before the next offset, because a negative count pads nothing and the
		// next field would shift.
		for (int i = 0; i < campi.length; i += 2) {
			record.append(StringUtils.repeat(" ", (Integer) campi[i] - record.length())).append(campi[i + 1]);
		}
		return record.toString();
	}

	private static List<String> documenti(String tipo, int quanti) {
		List<String> lista = new ArrayList<String>();
		for (int i = 0; i < quanti; i++)
			lista.add(record(0, tipo + "RPFRSSMRA80A01H501U", 20, "PROT" + i, 37, "MOTIVO " + i));
		return lista;
	}

	private static List<String> pagine(byte[] pdf) throws Exception {
		// Each page is extracted on its own by setting the start and end page to the same number.
		PDDocument doc = PDDocument.load(pdf);
		List<String> pagine = new ArrayList<String>();
		PDFTextStripper stripper = new PDFTextStripper();
		for (int i = 1; i <= doc.getNumberOfPages(); i++) {
			stripper.setStartPage(i);
			stripper.setEndPage(i);
			pagine.add(stripper.getText(doc));
		}
		doc.close();
		return pagine;
	}

	@Test
	public void ricevutaCompletaDaRunPdf() throws Exception {
		File input = cartella.newFolder("input"), output = cartella.newFolder("output");
		// The input folder is still empty at this point.
		RunPdf.main(new String[] { input + File.separator, output + File.separator });
		assertEquals("a missing input writes nothing", 0, output.list().length);

		// The counts on page one, 2 acquired and 1 rejected, give three documents; with a one-page
		// file receipt that makes the 4 pages checked.
		FileUtils.copyFileToDirectory(new File("examples/ricpnfisa.rel"), input);
		RunPdf.main(new String[] { input + File.separator, output + File.separator });
		List<String> pagine = pagine(FileUtils.readFileToByteArray(new File(output, "ricpnfisa.pdf")));
		assertEquals(4, pagine.size());
		assertTrue(pagine.get(0).contains("Documenti acquisiti: 2\nDocumenti scartati: 1"));
		assertTrue(pagine.get(0).contains("NREPLA90E05H501Z 26121509301234570 DICHIARAZIONE GIA' PRESENTATA"));
		assertTrue(pagine.get(0).contains("A1B2C3D4E5F6G7H8"));
		// Pages after the first are single receipts, and the second page shows its visto.
		assertTrue(pagine.get(1).contains("Codice fiscale del responsabile: VRDLGU70B02F205X"));
		assertTrue(pagine.get(1).contains("BNCGNN65C03L219Y"));
		assertTrue(pagine.get(3).contains("SCARTATO - DICHIARAZIONE GIA' PRESENTATA"));
	}

	@Test
	public void singolaRicevutaInUnFile() throws Exception {
		// The folder nuova does not exist yet, so the write has to create it.
		String path = cartella.getRoot() + File.separator + "nuova" + File.separator;
		BeanReturn result = new ModalitaFornitura("E").singolaRicevuta(P, documenti("R", 2), path, "singola.pdf");
		assertEquals(path + "singola.pdf", result.getFullNameFileOutput());
		List<String> pagine = pagine(FileUtils.readFileToByteArray(new File(result.getFullNameFileOutput())));
		// Two R records make two single receipts of one page each.
		assertEquals(2, pagine.size());
		assertTrue(pagine.get(1).contains("Protocollo: PROT1"));
	}

	@Test
	public void ricevutaCompletaOSingola() throws Exception {
		ModalitaFornitura mf = new ModalitaFornitura("F");
		List<String> completa = pagine(mf.ricevutaCompleta(Arrays.asList(P), documenti("Q", 20)));
		// One P and 20 Q records give a file receipt of two pages, then 20 single receipts.
		assertEquals(22, completa.size());
		assertTrue(completa.get(0).contains("RICEVUTA DI PRESENTAZIONE DEL FILE"));
		// The file receipt's second page ends with the last rejected row and then the page number.
		assertTrue(completa.get(0).contains("Pagina 1") && completa.get(1).contains("MOTIVO 19\nPagina 2"));
		// Index 2 is the first single receipt, carrying the channel line for F.
		assertTrue(completa.get(2).contains("SERVIZIO TELEMATICO FISCONLINE"));

		// The new channel applies to the next call, whose header then shows the prefilled-return
		// line for P.
		mf.setTipoChiamata("P");
		List<String> singola = pagine(mf.singolaRicevuta(P, documenti("R", 2)));
		assertEquals(2, singola.size());
		assertTrue(singola.get(0).contains("DICHIARAZIONE PRECOMPILATA"));
	}

	@Test
	public void ricevutaF24TrascodificataTesto() throws Exception {
		ModalitaFornitura mf = new ModalitaFornitura("F");
		// A P line with supply I24, code 01234567890 and protocol PROTFILE, which is all the text
		// receipt reads from it.
		String p = record(0, "PI2401234567890", 20, "PROTFILE");
		String completa = pagine(mf.ricevutaCompletaTrascodificataTesto(Arrays.asList(p), documenti("Q", 2), "F24")).get(0);
		// Text rows follow the title in order: P rows end in FILE, and R/Q rows end in their
		// outcome.
		assertTrue(completa.startsWith("F24\nI24 01234567890 PROTFILE FILE\nRPF RSSMRA80A01H501U PROT0 SCARTATO - MOTIVO 0\n"));
		String singola = pagine(mf.singolaRicevutaTrascodificataTesto(p, documenti("R", 1), "F24")).get(0);
		assertTrue(singola.startsWith("F24\nRPF RSSMRA80A01H501U PROT0 ACQUISITO\n"));
	}

	@Test
	public void elencoRicevuteDellUfficio() throws Exception {
		// 30 records at 27 rows per page give 2 pages, and the office code goes into the title.
		List<String> pagine = pagine(new ModalitaFornitura("UE", "T7Q").elencoRicevute(P, documenti("R", 30)));
		assertEquals(2, pagine.size());
		assertTrue(pagine.get(0).startsWith("ELENCO DELLE RICEVUTE - CODICE UFFICIO T7Q\n"));
		assertEquals(27, StringUtils.countMatches(pagine.get(0), "ACQUISITO"));
		assertEquals(3, StringUtils.countMatches(pagine.get(1), "ACQUISITO"));
		assertTrue(pagine.get(1).contains("Pagina 2"));
	}

	@Test
	public void ricevutaFileConScartatiSuPiuPagine() throws Exception {
		// The builder is used on its own, so getByteArray calls make(null) and the builder saves
		// its own document.
		ReceiptFileOnlyPdfbox ricevuta = new ReceiptFileOnlyPdfbox();
		ricevuta.recordP = P;
		ricevuta.listaRecordR_Q = documenti("Q", 50);
		ricevuta.recordR_Q = new RecordRQ(ricevuta.listaRecordR_Q.get(0));
		ricevuta.tipoChiamata = "E";
		List<String> pagine = pagine(ricevuta.getByteArray());
		assertEquals(3, pagine.size());
		// The first page holds 18 rejected rows below the header and notes, and later pages hold
		// up to 27 each: 18 + 27 + 5 = 50.
		assertEquals(18, StringUtils.countMatches(pagine.get(0), "MOTIVO"));
		assertEquals(27, StringUtils.countMatches(pagine.get(1), "MOTIVO"));
		assertEquals(5, StringUtils.countMatches(pagine.get(2), "MOTIVO"));
		assertTrue(pagine.get(0).contains("Documenti scartati: 50"));
		// P ends before the riscontro offsets, so no riscontro section is written.
		assertFalse(pagine.get(0).contains("CODICE DI RISCONTRO"));

		// 18 rejected rows still fit on one page.
		ricevuta.listaRecordR_Q = documenti("Q", 18);
		assertEquals(1, pagine(ricevuta.getByteArray()).size());
	}

	@Test
	public void vistoNeiDueTracciati() {
		String cf = "VRDLGU70B02F205X";
		// An RPF record is expected to take its visto from offset 114, with the CAF code at 130,
		// ignoring the text at 87.
		SezioneParte1 rpf = SezioneVisto.getVisto(new RecordRQ(record(0, "RRPF", 87, "ALTRO", 114, cf, 130, "09876543210", 141, "ESONERO")));
		assertEquals(Arrays.asList("VISTO DI CONFORMITA'"), rpf.titolo);
		assertEquals(Arrays.asList("Codice fiscale del responsabile: " + cf, "Codice fiscale del CAF o della società: 09876543210"), rpf.testo);
		// An IVA record is expected to take its visto from offset 87 instead.
		assertEquals(Arrays.asList("Codice fiscale del responsabile: " + cf), SezioneVisto.getVisto(new RecordRQ(record(0, "RIVA", 87, cf, 114, "ALTRO"))).testo);
		assertEquals("ESONERO", SezioneVisto.getEsonero(new RecordRQ(record(0, "RIVA", 141, "ESONERO"))));

		// A four-character record has no visto fields, so the section gets neither a title nor
		// rows.
		SezioneParte1 vuoto = SezioneVisto.getVisto(new RecordRQ("RRSP"));
		assertTrue(vuoto.titolo.isEmpty() && vuoto.testo.isEmpty());
	}

	@Test
	public void ricevutaSingolaScartata() throws Exception {
		// Only recordR_Q is set, so tipoChiamata stays null and the header has no channel line.
		ReceiptSingleOnlyPdfbox ricevuta = new ReceiptSingleOnlyPdfbox();
		// The record starts with Q, so the outcome is SCARTATO with the reason read at 37.
		ricevuta.recordR_Q = new RecordRQ(record(0, "QRNC", 37, "DATI NON VALIDI", 114, "VRDLGU70B02F205X"));
		List<String> pagine = pagine(ricevuta.getByteArray());
		assertEquals(1, pagine.size());
		assertTrue(pagine.get(0).contains("Esito: SCARTATO - DATI NON VALIDI\n"));
		assertTrue(pagine.get(0).contains("VISTO DI CONFORMITA'\nCodice fiscale del responsabile: VRDLGU70B02F205X"));
		// The record ends at 130, before the esonero field read at 141 in the other test, so no
		// esonero line is written.
		assertFalse(pagine.get(0).contains("esonero"));
	}
}
