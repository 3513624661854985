/*
 * Tracks, for each mesh name, the device addresses already in use, and persists them as JSON
 * through FileStorage under mesh_addrs. collect adds an address without duplicates, allocAddress
 * passes the current list to an external routine for a new value, and loadAddress and saveAddress
 * run on background threads that touch the map under the instance lock. The file is a JSON array
 * of objects with meshName and a comma-joined addrs string, for example
 * {"meshName":"home","addrs":"1,2,3"}.
 */
package com.telink.ibluetooth.sdk;

import android.text.TextUtils;

import com.telink.ibluetooth.utils.FileStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MeshAddressRepository represents a address repository for Mesh.<br>
 * The class is implemented as a singleton pattern
 * <p>
 */
public class MeshAddressRepository {

	private static final String FILE_NAME = "mesh_addrs";

	// mesh name -> allocated addresses
	private Map<String, ArrayList<Integer>> mesh2addrs = new HashMap<String, ArrayList<Integer>>();

	private static MeshAddressRepository instance;

	private MeshAddressRepository() {
	}

	/**
	 * Creates the single instance on first call; its map starts empty until loadAddress or collect
	 * fills it.
	 */
	public static MeshAddressRepository getInstance() {
		if (instance == null) {
			instance = new MeshAddressRepository();
		}

		return instance;
	}

	/**
	 * collect mesh address in the local memory
	 */
	public synchronized void collect(String meshName, int address) {
		if (!mesh2addrs.containsKey(meshName)) {
			ArrayList<Integer> addrs = new ArrayList<Integer>();
			addrs.add(address);
			mesh2addrs.put(meshName, addrs);
		} else {
			ArrayList<Integer> addrs = mesh2addrs.get(meshName);
			// Duplicates are skipped, so collecting 5 twice for one mesh leaves a single entry.
			if (!addrs.contains(address)) {
				addrs.add(address);
				mesh2addrs.put(meshName, addrs);
			}
		}
	}

	/**
	 * alloc new mesh address for Mesh according to the local memory
	 */
	public synchronized int allocAddress(String meshName) {
		// Passes null when the mesh name has never been collected or loaded.
		return com.telink.a.e.a(mesh2addrs.get(meshName));
	}

	/**
	 * Get current Mesh address
	 */
	public synchronized ArrayList<Integer> getAddress(String meshName) {
		return mesh2addrs.get(meshName);
	}

	/**
	 * load address from the persistent storage
	 */
	public void loadAddress() {
		// Reads on a new thread and returns at once, so the map may still be empty right after
		// this call; loaded lists replace in-memory lists for the same mesh name.
		new Thread() {
			@Override
			public void run() {
				if (!FileStorage.exists(FILE_NAME))
					return;

				String json = FileStorage.readAsString(FILE_NAME);

				try {
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String meshName = obj.getString("meshName");
						ArrayList<Integer> addrs = toList(
								obj.getString("addrs"), ",");
						// An empty addrs string makes toList return null, and that mesh is
						// skipped.
						if (addrs != null) {
							synchronized (MeshAddressRepository.this) {
								mesh2addrs.put(meshName, addrs);
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * save address data to the persistent storage
	 */
	public void saveAddress() {
		new Thread() {
			@Override
			public void run() {
				// Holding the lock for the whole write keeps collect from changing the lists while
				// they are serialized.
				synchronized (MeshAddressRepository.this) {
					if (mesh2addrs == null || mesh2addrs.isEmpty())
						return;

					JSONArray array = new JSONArray();
					Set<Entry<String, ArrayList<Integer>>> entrySet = mesh2addrs
							.entrySet();

					for (Entry<String, ArrayList<Integer>> entry : entrySet) {
						JSONObject obj = new JSONObject();
						try {
							obj.put("meshName", entry.getKey());
							obj.put("addrs", format(entry.getValue()));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						array.put(obj);
					}

					FileStorage
							.writeAsString(FILE_NAME, array.toString());
				}
			}
		}.start();
	}

	/**
	 * the data format for persistent storagee
	 * 
	 * like: "1,2,3,4,5,6"
	 */
	private static String format(ArrayList<Integer> addrs) {

		if (addrs == null || addrs.isEmpty())
			return "";

		StringBuilder sb = new StringBuilder();
		for (Integer addr : addrs) {
			sb.append(addr).append(",");
		}

		// Drops the trailing comma: [1, 2, 3] builds "1,2,3," and yields "1,2,3".
		return sb.substring(0, sb.length() - 1);
	}

	private static ArrayList toList(String s, String regex) {
		if (TextUtils.isEmpty(s)) {
			return null;
		}

		String[] arrs = s.split(regex);
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (String arr : arrs) {
			list.add(Integer.parseInt(arr));
		}

		return list;
	}

}
