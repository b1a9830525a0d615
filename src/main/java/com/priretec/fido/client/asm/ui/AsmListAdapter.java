/*
 * Feeds an expandable list whose groups are header strings and whose children are the
 * AuthenticatorInfo arrays stored under those headers in a map. Child rows show a decoded icon and
 * a line built from the AAID and toFlagName's label. Group rows are checkboxes: a click collapses
 * or expands the group through AsmListActivity.expListView and records the choice in the static
 * checkGroups map, which getCheckedGroupNumbers later reads.
 */
package com.priretec.fido.client.asm.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.tokenmanager.CipherHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AsmListAdapter extends BaseExpandableListAdapter {
	private Context _context;
	private ArrayList<String> _listDataHeader;
	private HashMap<String, AuthenticatorInfo[]> _listDataChild;

	/**
	 * Static, so every adapter instance shares it and clear() leaves it intact; keys are group
	 * positions, and a position never clicked has no entry and counts as unchecked.
	 */
	public static HashMap<Integer, Boolean> checkGroups = new HashMap<Integer, Boolean>();

	public AsmListAdapter(Context context, ArrayList<String> listDataHeader, HashMap<String, AuthenticatorInfo[]> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPositon) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))[childPositon];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(CipherHelper.decrypt(""));
			convertView = infalInflater.inflate(RaonUtil.getResourceID(AuthPubKey.decode(""), CipherHelper.decrypt(""), _context), null);
		}

		AuthenticatorInfo childAuthenticatorInfo = (AuthenticatorInfo) getChild(groupPosition, childPosition);

		ImageView img = (ImageView) convertView.findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), CipherHelper.decrypt(""), _context));
		img.setImageBitmap(decodeBitmap(childAuthenticatorInfo.getIcon()));

		TextView txtListChild = (TextView) convertView.findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), CipherHelper.decrypt(""), _context));
		// Row text joins the AAID, two decoded strings and toFlagName's label for the
		// userVerification value.
		txtListChild.setText(childAuthenticatorInfo.getAaid() + AuthPubKey.decode("") + toFlagName(childAuthenticatorInfo.getUserVerification()) + CipherHelper.decrypt(""));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(AuthPubKey.decode(""));
			convertView = infalInflater.inflate(RaonUtil.getResourceID(CipherHelper.decrypt(""), AuthPubKey.decode(""), _context), null);
		}

		CheckBox lblCheckbox = (CheckBox) convertView.findViewById(RaonUtil.getResourceID(CipherHelper.decrypt(""), AuthPubKey.decode(""), _context));
		lblCheckbox.setTypeface(null, Typeface.BOLD_ITALIC);
		lblCheckbox.setText(headerTitle);
		// The listener is replaced on every bind, so a recycled row always acts on the
		// groupPosition it currently shows.
		lblCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A CheckBox has already toggled when onClick runs, so ticking a group collapses
				// it and clearing the tick expands it again.
				if (((CheckBox) v).isChecked()) {
					AsmListActivity.expListView.collapseGroup(groupPosition);
					checkGroups.put(groupPosition, true);
				} else {
					AsmListActivity.expListView.expandGroup(groupPosition);
					checkGroups.put(groupPosition, false);
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * After this, _context is null and new rows cannot be inflated, so nothing may be drawn; the
	 * caller's list and map are emptied too, since they are the same objects.
	 */
	public void clear() {
		_context = null;
		_listDataHeader.clear();
		_listDataChild.clear();
	}

	public Bitmap decodeBitmap(String iconStr) {
		// An icon containing a comma is read like a data URL, with image bytes after the first
		// comma; a null or comma-free icon loads a bundled asset instead.
		if (iconStr == null || iconStr.indexOf(',') == -1) {
			InputStream is = null;
			try {
				is = _context.getAssets().open(AuthPubKey.decode(""));
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				return BitmapFactory.decodeByteArray(buffer, 0, size);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			// For example, "data:image/png;base64,iVBOR..." keeps only "iVBOR...", which
			// Base64.decode with flag 0 (DEFAULT) turns into bytes; BitmapFactory returns null if
			// they are not an image.
			iconStr = iconStr.substring(iconStr.indexOf(',') + 1);
			byte[] decodedByte = Base64.decode(iconStr, 0);
			return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
		}
	}

	static String[] getCheckedGroupNumbers() {
		ArrayList<String> checked = new ArrayList<String>();
		for (int i = 0; i < AsmListActivity.uiheaders; i++) {
			// containsKey is checked first because unboxing a missing entry would throw a
			// NullPointerException.
			if (checkGroups.containsKey(i) && checkGroups.get(i)) {
				// Numbers are one-based, so ticked positions 0 and 2 give entries ending in 1 and
				// 3.
				checked.add(StringBuilderUtil.insert(0, "").append(i + 1).toString());
			}
		}
		String[] arrCheckedGroupNumbers = new String[checked.size()];
		checked.toArray(arrCheckedGroupNumbers);
		return arrCheckedGroupNumbers;
	}

	String toFlagName(int userVerification) {
		// This default wraps the raw number in two decoded strings; it stays for any value other
		// than the eleven single bits below, such as 0x6 or 0.
		String flag = CipherHelper.decrypt("") + userVerification + AuthPubKey.decode("");

		switch (userVerification) {
		case 0x00000001:
			flag = CipherHelper.decrypt("");
			break;
		case 0x00000002:
			flag = "";
			break;
		case 0x00000004:
			flag = AuthPubKey.decode("");
			break;
		case 0x00000008:
			flag = CipherHelper.decrypt("");
			break;
		case 0x00000010:
			flag = AuthPubKey.decode("");
			break;
		case 0x00000020:
			flag = CipherHelper.decrypt("");
			break;
		case 0x00000040:
			flag = AuthPubKey.decode("");
			break;
		case 0x00000080:
			flag = CipherHelper.decrypt("");
			break;
		case 0x00000100:
			flag = AuthPubKey.decode("");
			break;
		case 0x00000200:
			flag = CipherHelper.decrypt("");
			break;
		case 0x00000400:
			flag = AuthPubKey.decode("");
			break;
		}
		return flag;
	}
}
