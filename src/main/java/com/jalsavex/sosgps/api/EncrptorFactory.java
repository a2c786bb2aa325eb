/*
 * Encodes a coordinate by shifting each character of its decimal text by a per-position key digit
 * plus a fixed offset, and decodes it back. A lazily created singleton loads 256 keys of 13 bytes
 * from the /encrptor.dat resource, the same layout produceKeyFile writes. Four trailing characters
 * carry the 8-bit key version, so getCoordinate finds the right key without being told.
 */
package com.jalsavex.sosgps.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Vector;

import org.apache.log4j.Logger;

public class EncrptorFactory {
	private static final Logger logger = Logger.getLogger(EncrptorFactory.class);
	private static EncrptorFactory instance;

	static int KEYCOUNT = 256;

	private Vector keys = new Vector();

	static int maskKeyLength = 13;

	public static synchronized EncrptorFactory getInstance() {
		if (instance == null) {
			instance = new EncrptorFactory();
		}
		return instance;
	}

	/**
	 * Load failures are only printed, leaving keys empty or partial so that later lookups by
	 * version throw.
	 */
	public EncrptorFactory() {
		try {
			initEncrptorKey();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public int getRandomKeyVersion() {
		return (int) (Math.random() * KEYCOUNT);
	}

	public void reloadEncrpterKeys() throws Exception {
		// Clearing first matters because versions are vector indexes; reloaded keys appended after
		// the old ones would never be reached.
		keys.removeAllElements();
		initEncrptorKey();
	}

	/**
	 * Byte 0 of each key is 0 or 1 and selects the offset; bytes 1 to 12 are digits 0 to 9 added
	 * per character.
	 */
	public static void produceKeyFile(OutputStream out) throws Exception {
		// generate random keys and write them to the stream
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < KEYCOUNT; i++) {
			byte[] b = new byte[maskKeyLength];
			b[0] = (byte) random.nextInt(2);
			for (int j = 1; j < maskKeyLength; j++) {
				b[j] = (byte) random.nextInt(10);
			}
			out.write(b);
		}
		out.flush();
	}

	void initEncrptorKey() throws Exception {
		InputStream fin = getClass().getResourceAsStream("/encrptor.dat");
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		int temp = -1;
		while ((temp = fin.read()) != -1) {
			bout.write(temp);
		}
		fin.close();
		byte[] tempKeyBytes = bout.toByteArray();
		// Needs at least 256 × 13 = 3328 bytes; key i spans bytes i*13 to i*13+12.
		for (int i = 0; i < KEYCOUNT; i++) {
			byte[] b = new byte[maskKeyLength];
			b[0] = tempKeyBytes[i * maskKeyLength];
			System.arraycopy(tempKeyBytes, i * maskKeyLength + 1, b, 1,
					maskKeyLength - 1);
			keys.addElement(b);
		}
		bout.close();
		logger.debug("COORDENCYTOR LOAD STATIC  " + KEYCOUNT + " KEYS!");
	}

	/**
	 * Encrypts a coordinate with the key of the given version; the result
	 * ends with four characters encoding that version.
	 *
	 * @param coordDouble
	 *            double
	 * @param keyVersion
	 *            int
	 * @return String
	 * @throws Exception
	 */
	public String getStrFormCoordinate(double coordDouble,int keyVersion)throws Exception {
		byte[] byteKey=(byte[]) keys.get(keyVersion);
		String coordStr=coordDouble+"";
		byte[] originBytes=coordStr.getBytes();
		// A value of 0 selects offset 0x17 (23) and 1 selects 0x35 (53); any other value adds
		// nothing.
		int plusNum=byteKey[0];
		int plusCount=0;
		switch (plusNum){
		case 0:
			plusCount=0x17;
			break;
		case 1:
			plusCount=0x35;
			break;
		}

		int i=0;
		// Key bytes 1 to 12 pair with characters 0 to 11, so only the first 12 characters survive;
		// '1' (49) with key digit 5 and offset 23 becomes 77.
		for( i=0;i<originBytes.length && i<byteKey.length-1;i++){
			originBytes[i]=(byte) (originBytes[i]+byteKey[i+1]+plusCount);
		}
		String newCoordStr=new String(originBytes,0,i);
		newCoordStr=newCoordStr+getVernumString(keyVersion);
		return  newCoordStr;
	}
	public byte[] getKeys(int keyVersion) {
		return (byte[]) keys.get(keyVersion);
	}
	
	public int getKeyNum(String coordString) {
		String s = coordString.substring(coordString.length() - 4,
				coordString.length());
		byte[] b = s.getBytes();

		// Takes the low two bits of each trailing byte, reversing the packing done by
		// getVernumString.
		int verNum = 0;
		verNum = verNum | (b[0] & 3);
		verNum = verNum | ((b[1] & 3) << 2);
		verNum = verNum | ((b[2] & 3) << 4);
		verNum = verNum | ((b[3] & 3) << 6);
		return verNum;

	}

	/**
	 * Decrypts a value produced by getStrFormCoordinate.
	 *
	 * @param encrptValue
	 *            String
	 * @return double
	 */
	public double getCoordinate(String encrptValue) {
		int keyVersion=this.getKeyNum(encrptValue);
		byte[] keyBytes = (byte[]) keys.get(keyVersion);
		String str = encrptValue.substring(0, encrptValue.length() - 4);
		int plusNum = keyBytes[0];
		int plusCount = 0;
		switch (plusNum) {
			case 0:
				plusCount = 0x17;
				break;
			case 1:
				plusCount = 0x35;
				break;
		}
		byte[] encrptBytes = str.getBytes();

		for (int i = 0; i < encrptBytes.length; i++) {
			encrptBytes[i] -= plusCount;
			encrptBytes[i] -= keyBytes[i + 1];

		}
		str = new String(encrptBytes);

		return Double.parseDouble(str);

	}

	/**
	 * <p>
	 * Description: 将keyVersion编码到 0、1两位 并生成长度为4的String
	 * </p>
	 *
	 * @param keyVersion
	 *            int
	 * @return String
	 */
	public String getVernumString(int keyVersion) {
		
		// Values 70 to 79 with the low two bits cleared become 68, 72 or 76, which are ASCII
		// characters with two free bits each. Version 201 (binary 11001001) puts 1, 2, 0 and 3
		// into characters 0 to 3.
		int[] b = new int[4];
		for (int i = 0; i < b.length; i++) {
			b[i] = (int) (70 + Math.random() * 10);
			b[i] = b[i] >> 2;
			b[i] = b[i] << 2;
		}
		b[0] = b[0] | (keyVersion & 3);
		b[1] = b[1] | ((keyVersion & 12) >> 2);
		b[2] = b[2] | ((keyVersion & 48) >> 4);
		b[3] = b[3] | ((keyVersion & 192) >> 6);

		
		byte[] bytes = new byte[4];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) b[i];
		}
		String keyVersionNum = new String(bytes);


		return keyVersionNum;
	}
}
