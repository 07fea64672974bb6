package net.cyvivo.busgijon.ws;

import java.util.List;

import net.cyvivo.busgijon.model.Position;

/**
 * Source of bus positions; each call returns every bus in one list.
 */
public interface Client {

	/**
	 * Las posiciones del bus que le da el WS
	 * Las posiciones de todos los buses vendrán en la misma respuesta
	 * @return lista de posiciones
	 */
	public List<Position> getPostions();
}
