package it.talvalix.telematico.entrate.ricevute.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class Utilita {

	/**
	 * The margin is in points and is used both at the left and at the top.
	 */
	public static final float MARGINE = 50;
	private static final float CORPO = 10;

	/**
	 * Writes the bytes to the file, making the missing folders.
	 */
	public static void generateFile(String fullNameFile, byte[] bytes) throws IOException {
		FileUtils.writeByteArrayToFile(new File(fullNameFile), bytes);
	}

	/**
	 * Opens the content stream of a page already in the document, in text mode at the top-left
	 * margin; the caller ends the text and closes it.
	 */
	public static PDPageContentStream addPage(PDDocument document, PDPage page) throws IOException {
		PDPageContentStream contentStream = new PDPageContentStream(document, page);
		contentStream.beginText();
		contentStream.setFont(PDType1Font.HELVETICA, CORPO);
		// Each newLine moves down by 12.5 points.
		contentStream.setLeading(12.5);
		// On A4, which is 841.89 points high, the first line starts at y 791.89.
		contentStream.newLineAtOffset(MARGINE, page.getMediaBox().getHeight() - MARGINE);
		return contentStream;
	}

	public static byte[] salva(PDDocument document) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The document is closed once saved and cannot be used afterwards.
		document.save(baos);
		document.close();
		return baos.toByteArray();
	}

	/**
	 * A field of a fixed-width record, trimmed; what lies past the end of a shorter line reads as blank.
	 */
	public static String campo(String record, int da, int a) {
		// A start at or past the end of the line gives "". An end past it is cut to the length.
		if (record.length() <= da)
			return "";
		return record.substring(da, Math.min(a, record.length())).trim();
	}

	/**
	 * Writes the text at the start of the current line, without line feed.
	 */
	public static void riga(PDPageContentStream contentStream, PDFont font, String testo) throws IOException {
		contentStream.setFont(font, CORPO);
		contentStream.showText(testo);
	}

	/**
	 * Writes the text centred on the width, without line feed, and moves back to the margin.
	 */
	public static void rigaCentrata(PDPageContentStream contentStream, PDFont font, String testo, float larghezza) throws IOException {
		// getStringWidth is in thousandths of the font size. The offset counts from the margin,
		// where the line starts: on A4, 595.28 wide, text 200 points wide gives (595.28 - 200) / 2
		// - 50 = 147.64.
		float spostamento = (larghezza - font.getStringWidth(testo) / 1000 * CORPO) / 2 - MARGINE;
		contentStream.newLineAtOffset(spostamento, 0);
		riga(contentStream, font, testo);
		// Moving back puts the next line at the margin again.
		contentStream.newLineAtOffset(-spostamento, 0);
	}
}
