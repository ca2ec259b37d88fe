/*
 * A Room entity row that holds an object already turned into a string, together with its id, data
 * block id, type, category, operator id and creation and modification dates. StorageManager
 * implementations build rows with the six-argument constructor, which stamps both dates. Room
 * builds rows through the empty constructor and the setters when reading. The Date fields are
 * stored as epoch milliseconds through the database's Converters.
 */
package group.flowbird.lordeno.storagemanager;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class StoredObject implements Serializable {

	/**
	 * Primary key. The version 3 migration rebuilt existing keys as the old id, then '&', then the
	 * operator id, and moved the old id into dataBlockId.
	 */
	@PrimaryKey
	@NonNull
	private String id;

	private String dataBlockId;
	
	private String object;
	
	private String type;
	
	private String category;

	@ColumnInfo(name = "operator_id")
	private String operatorId;

	@ColumnInfo(name = "creation_date")
	private Date creationDate;

	@ColumnInfo(name = "last_modification_date")
	private Date lastModificationDate;

	@SuppressWarnings("unused")
	public StoredObject() {
	}

	/**
	 * Constructor to use by {@link StorageManager} implementations
	 * @param object the string representation of the object
	 */
	@Ignore
	public StoredObject(String object, @NonNull String id, String dataBlockId, String type, String category, String operatorId) {
		this.id = id;
		this.dataBlockId = dataBlockId;
		this.object = object;
		this.type = type;
		this.category = category;
		this.operatorId = operatorId;
		this.creationDate = new Date();
		// Both fields point to the same Date instance, so they stay equal until a setter replaces
		// one of them.
		this.lastModificationDate = this.creationDate;
	}

	public String getCategory() {
		return category;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public String getDataBlockId() {
		return dataBlockId;
	}

	@NonNull
	public String getId() {
		return id;
	}

	public Date getLastModificationDate() {
		return lastModificationDate;
	}
	
	public String getObject() {
		return object;
	}

	public String getOperatorId() {
		return operatorId;
	}
	
	public String getType() {
		return type;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public void setDataBlockId(String dataBlockId) {
		this.dataBlockId = dataBlockId;
	}

	public void setId(@NonNull String id) {
		this.id = id;
	}

	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
