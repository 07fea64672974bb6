/*
 * Holds one bus position as reported by the web service: bus id, line, current and next stop, UTM
 * coordinates, minutes to arrival, distance, and update time and date. The JSON constructor fills
 * each field from a Spanish-keyed object, and toString renders a Spanish arrival sentence. equals
 * and hashCode use only the bus and the line, so two reports of the same bus on the same line are
 * equal whatever their stop or time.
 */
package net.cyvivo.busgijon.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Position {
	private String bus;
	private int line;
	private int stop;
	private int utmx;
	private int utmy;
	private String updatedTime;
	private String updatedDate;
	private int nextStop;
	private int minutes;
	private double distance;

	public Position() {
		super();
	}
	
	/**
	 * Throws JSONException as soon as any key is missing or can't be converted, so the caller
	 * never gets a partly filled object; JSONClient catches this and skips that entry.
	 */
	public Position(JSONObject obj) throws JSONException {
		this();
		setLine(obj.getInt("idlinea"));
		setBus(obj.getString("idautobus"));
		// distancia is read as a long, so a fractional distance is truncated before it is stored
		// in the double field; for example, 12.7 becomes 12.0.
		setDistance(obj.getLong("distancia"));
		setMinutes(obj.getInt("minutos"));
		setStop(obj.getInt("idparada"));
		setNextStop(obj.getInt("idsiguienteparada"));
		setUpdatedTime(obj.getString("horaactualizacion"));
		setUpdatedDate(obj.getString("fechaactualizacion"));
		setUtmx(obj.getInt("utmx"));
		setUtmy(obj.getInt("utmy"));
	}

	public Position(String bus, int line, int stop, int utmx, int utmy,
			String updatedTime, String updatedDate, int nextStop, int minutes,
			double distance) {
		this.bus = bus;
		this.line = line;
		this.stop = stop;
		this.utmx = utmx;
		this.utmy = utmy;
		this.updatedTime = updatedTime;
		this.updatedDate = updatedDate;
		this.nextStop = nextStop;
		this.minutes = minutes;
		this.distance = distance;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getStop() {
		return stop;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}

	public int getUtmx() {
		return utmx;
	}

	public void setUtmx(int utmx) {
		this.utmx = utmx;
	}

	public int getUtmy() {
		return utmy;
	}

	public void setUtmy(int utmy) {
		this.utmy = utmy;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	public int getNextStop() {
		return nextStop;
	}

	public void setNextStop(int nextStop) {
		this.nextStop = nextStop;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return "el autob\u00fas " + bus + " llegar\u00e1 a la parada " + nextStop + " en " + minutes + " minuto/s (informaci\u00f3n actualizada a la " + updatedTime + ")";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bus == null) ? 0 : bus.hashCode());
		return prime * result + line;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
		Position other = (Position) obj;
		if (bus == null) {
			if (other.bus != null){
				return false;
			}
		} else if (!bus.equals(other.bus)){
			return false;
		}
		return line == other.line;
	}	
	
}
