/*
 * Pairs a Car with the date it was assigned as a serializable value with plain accessors. The
 * Car's transient DOM nodes are not carried along when it is serialized.
 */
package group.flowbird.mpp.model.customer;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Garage history for cars.
 * 
 *
 */
public class CarHistory implements BusinessObject, Serializable {

	private Date mAssignedDate; 
	private Car mCar;

	public Date getAssignedDate() {
		return mAssignedDate;
	}

	public Car getCar() {
		return mCar;
	}

	public void setAssignedDate( Date assignedDates ) {
		this.mAssignedDate = assignedDates;
	}

	public void setCar( Car car ) {
		this.mCar = car;
	}
}
