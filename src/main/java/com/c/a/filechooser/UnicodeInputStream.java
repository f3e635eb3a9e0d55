/*
 * Wraps a stream to detect which Unicode byte order mark, if any, starts it, without consuming the
 * mark. The constructor reads up to four bytes, classifies them and pushes them back. Every later
 * read, skip or close then delegates to the pushback stream and still sees the mark. isUtf16File
 * applies this check to a file name.
 */
package com.c.a.filechooser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class UnicodeInputStream extends InputStream {

	private final PushbackInputStream pushback;
	private final BomType bomType;
	private boolean closed = false;

	public UnicodeInputStream(InputStream screenedStream) throws IOException {
		if (screenedStream==null) {
			throw new NullPointerException("invalid input stream: null is not allowed");
		}
		// The buffer holds exactly the four bytes that may be unread below; a smaller buffer would
		// make unread throw.
		this.pushback = new PushbackInputStream(screenedStream, 4);

		// read and screen initial bytes
		final byte bom[] = new byte[4];
		// One read may return fewer than four bytes; an empty stream returns -1, which lands in
		// default as NONE with nothing pushed back.
		int read = this.pushback.read(bom);
		// The cases fall through on purpose, so longer marks are tested first; this matters
		// because the UTF-32 little-endian mark begins with the UTF-16 little-endian one.
		switch (read) {
		case 4:
			if ((bom[0]==(byte)0xFF) && (bom[1]==(byte)0xFE)
			&& (bom[2]==(byte)0x00) && (bom[3]==(byte)0x00)) {
				this.bomType = BomType.UTF32_LE; break;
			}else if ((bom[0]==(byte)0x00) && (bom[1]==(byte)0x00) 
					&& (bom[2]==(byte)0xFE) && (bom[3]==(byte)0xFF)) {
				this.bomType = BomType.UTF32_BE; break;
			}
		case 3:
			if ((bom[0]==(byte)0xEF) && (bom[1]==(byte)0xBB) 
			&& (bom[2]==(byte)0xBF)) {
				this.bomType = BomType.UTF8; break;
			}
		case 2:
			if ((bom[0]==(byte)0xFF) && (bom[1]==(byte)0xFE)) {
				this.bomType = BomType.UTF16_LE; break;
			}else if ((bom[0]==(byte)0xFE) && (bom[1]==(byte)0xFF)) {
				this.bomType = BomType.UTF16_BE; break;
			}
		default:
			this.bomType = BomType.NONE; break;
		}		
		
		// push back bom
		if (read > 0) {
			this.pushback.unread(bom, 0, read);
		}
	}

	/**
	 * bom type.
	 */
	public final BomType getBomType() {
		return bomType;
	}



	@Override
	public int read() throws IOException {
		return pushback.read();
	}


	@Override
	public int read(byte[] buf) throws IOException {        
		return pushback.read(buf, 0, buf.length);
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		return pushback.read(buf, off, len);
	}

	@Override
	public long skip(long bytes) throws IOException {
		return pushback.skip(bytes);
	}

	@Override
	public int available() throws IOException {
		return pushback.available();
	}

	@Override
	public void close() throws IOException {
		this.pushback.close();
	}

	/**
	 * PushbackInputStream doesn't support mark, so markSupported reports false and reset throws
	 * IOException.
	 */
	@Override
	public synchronized void mark(int nbytes) {
		this.pushback.mark(nbytes);
	}

	@Override
	public synchronized void reset() throws IOException {
		this.pushback.reset();
	}

	@Override
	public boolean markSupported() {
		return this.pushback.markSupported();
	}


	public static boolean isUtf16File(String file) {
		boolean result;
		// A missing file or a null name ends as false through the catches.
		try{
			FileInputStream fis = new FileInputStream(file);
			UnicodeInputStream uis =new UnicodeInputStream(fis);
			

			// UTF-32 files report false here, since they are classified as their own types.
			result = (uis.getBomType().equals(BomType.UTF16_BE) || uis.getBomType().equals(BomType.UTF16_LE));
			
			uis.close();
			fis.close();
		}catch(IOException e){result = false;}
		catch(NullPointerException e){result = false;}
		return result;
	}


}
