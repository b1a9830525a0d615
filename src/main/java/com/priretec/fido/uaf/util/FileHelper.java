package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 파일의 콘텐츠를 읽거나 쓸때 사용하는 유틸리티 클래스 
 *
 */
public class FileHelper {	
	/**
	 * 파일을 복사한다.
	 * @param strInFileName 원본 파일의 경로
	 * @param strOutFileName 복사될 파일의 경로
	 * @return 성공하면 true, 실패하면 false
	 */
	public static boolean copyFile(String strInFileName, String strOutFileName) {
		boolean isSuccess = true;

		InputStream in = null;
		OutputStream out = null;
		try {

			File inputFile = new File(strInFileName);
			File outputFile = new File(strOutFileName);

			in = new FileInputStream(inputFile);
			out = new FileOutputStream(outputFile);

			int size = 0;
			byte[] buf = new byte[4096];
			while ((size = in.read(buf)) > 0) {
				out.write(buf, 0, size);
			}

			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			System.out.println(e);
			isSuccess = false;
		} catch (IOException e) {
			System.out.println(e);
			isSuccess = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignore) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignore) {
				}
			}
		}

		return isSuccess;
	}
	
	/**
	 * 파일 fileName의 내용을 읽어 Byte 배열로 넘께준다.
	 * @param String strFileName 읽고자 하는 파일의 경로
	 * @return byte[] fileContent 내용이 저장된 byte 배열 (실패시 null)
	 */
	public static byte[] readBytes(String strFileName) {

		File file;
		byte[] fileContent;
		InputStream in;

		try {
			file = new File(strFileName);

			in = new FileInputStream(file);
			fileContent = new byte[(int) file.length()];
			try {
				int EOF = 0;
				EOF = in.read(fileContent);
				if (EOF == -1)
					return null;
			} finally {
				try {
					in.close();
				} catch (IOException ignore) {
				}
			}
		} catch (IOException e) {
			return null;
		}
		return fileContent;
	}
	
	/**
	 * byte 배열의 내용을 파일에 저장한다.
	 * @param byte[] fileContent 저장하고자 하는 내용을 가지고 있는 byte 배열
	 * @param String strFileName 저장하고자 하는 파일의 경로
	 */
	public static boolean writeBytes(byte[] fileContent,String strFileName) {

		File file;
		OutputStream out;

		try {
			file = new File(strFileName);

			out = new FileOutputStream(file);

			try {

				out.write(fileContent);

			} finally {
				try {
					out.close();
				} catch (IOException ignore) {
				}
			}

		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * String에 대한 conversion을 해야할때 사용하는 함수
	 * @param String strFileName 읽고자 하는 파일의 경로
	 * @param String strCharset 읽힐 문자열이 존재하는 Character set
	 * @return String strContent 파일의 내용
	 * 
	 */
	public static String readText(String strFileName, String strCharset) {

		BufferedReader br = null;
		InputStreamReader isr = null;

		try {
			File file;
			FileInputStream in;
			file = new File(strFileName);

			in = new FileInputStream(file);

			isr = new InputStreamReader(in, strCharset);

			br = new BufferedReader(isr);

			String aux = "";
			StringBuffer buffer = new StringBuffer();
			while ((aux = br.readLine()) != null) {
				buffer.append(aux);
				buffer.append(VerificationMethodDescriptor.decodeString(""));
			}
			return buffer.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ex) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (Exception e) {
				}
			}

		}
	}

	/**
	 * String에 conversion을 해서 저장하고자 할때 사용 
	 * @param String strContent byte배열로 변환 할 문자열
	 * @param String strFileName 저장하고자 하는 파일의 경로
	 * @param String strCharset write할 문자열이 저장된 진합 Character set
	 * @return 성공하면 true, 실패하면 false
	 */
	public static boolean writeText(String strContent, String strFileName, String strCharset) {


		BufferedWriter bw = null;
		OutputStreamWriter osw = null;

		try {
			File file;
			FileOutputStream out;
			file = new File(strFileName);
			out = new FileOutputStream(file);
			osw = new OutputStreamWriter(out, strCharset);
			bw = new BufferedWriter(osw);

			osw.write(strContent);

		} catch (IOException e) {
			return false;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ex) {
				}
			}
			if (osw != null) {
				try {
					osw.close();
				} catch (Exception e) {
				}
			}
		}
		return true;
	}
	
}
