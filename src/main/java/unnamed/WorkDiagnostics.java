/*
 * Builds one tab-separated diagnostic line per work spec from database lookups of its system id,
 * names and tags.
 */
package unnamed;

import java.util.List;

public abstract class WorkDiagnostics {
	public static final int NO_FLAGS = 0;
	/**
	 * Runs three queries per entry: the system id by id and generation, then the names and the
	 * tags, each joined with commas.
	 */
	public static final void logWorkInfos(WorkNameStore workSpecDao, WorkTagStore workTagDao, SystemIdStore systemIdDao, List<WorkSpecEntry> taskInfos){
		for (WorkSpecEntry taskInfo2 : taskInfos) {
			GenerationalId workGenerationalId = WorkSpecIds.generationalIdOf(taskInfo2);
			String workSpecId = taskInfo2.id;
			SystemIdRecord systemIdInfoObj = (SystemIdRecord) DatabaseQueries.run(systemIdDao.database, true, false, new SystemIdQuery(workGenerationalId.workSpecId, workGenerationalId.generation, 0));
			// systemId stays null when no row exists, and StringBuilder then appends it as the
			// text null.
			Integer systemId = systemIdInfoObj != null ? Integer.valueOf(systemIdInfoObj.systemId) : null;

			String id = ListJoiner.join((List) DatabaseQueries.run(workSpecDao.database, true, false, new StringQuery(workSpecId, 22)), ",", null, null, null, 62);
			String tagNames = ListJoiner.join((List) DatabaseQueries.run(workTagDao.database, true, false, new TagQuery(workSpecId, 5)), ",", null, null, null, 62);
			String workerClassName = taskInfo2.workerClassName;
			String state = taskInfo2.state.name();

			// Line layout: newline, then id, worker class, system id, state, names and tags, each
			// followed by a tab.
			StringConcat.finish(StringConcat.builderOf("\n", workSpecId, "\t ", workerClassName, "\t ").append(systemId).append("\t ").append(state).append("\t "), id, "\t ", tagNames, "\t");
		}
	}
	static {
		// The log tag is created once, when the class loads.
		LogTags.create("DiagnosticsWrkr");
	}
}
