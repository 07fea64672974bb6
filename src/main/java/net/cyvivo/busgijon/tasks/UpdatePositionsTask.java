package net.cyvivo.busgijon.tasks;

import java.util.List;
import java.util.TimerTask;

import net.cyvivo.busgijon.activities.MainActivity;
import net.cyvivo.busgijon.model.Position;
import net.cyvivo.busgijon.ws.ClientFactory;

/**
 * Task that is called at regular times to refresh bus positions
 *
 */
public class UpdatePositionsTask extends TimerTask {

	private MainActivity context;
	private boolean splash;
	
	public UpdatePositionsTask(MainActivity context) {
		this.context = context;
		this.splash = false;
	}
	
	public UpdatePositionsTask(MainActivity context, boolean splash) {
		this.context = context;
		this.splash = splash;
	}

	@Override
	public void run() {
		// A TimerTask runs on the Timer's own thread, so the service is called here and the
		// refresh is posted to the activity's UI thread.
		final List<Position> positions = ClientFactory.getClient().getPostions();
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				context.refreshPositions(splash, positions);
			}
		});
	}
	

}
