/*
 * Scans a drop box directory and loads each file through the OrderType loader chosen by its name,
 * then moves or deletes the file and writes any failed lines to the error repository under the
 * same name. Each validateData call first handles .etg and .tmp files in name order, then all
 * other files. processOrderRecords leaves its result in failedRecords_, which postFileProcess
 * writes out and clears, so the two run as a pair for each file. The .tmp name and size fields
 * carry state from one call to the next.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Vector;

public class LegacyOrderServer  {

	public static final String BACKUP_DIR     = System.getProperty("expresso.home") + File.separator + "web" +
								File.separator + System.getProperty("expresso.appdir") +
								File.separator + "ftpRepository" + File.separator;

	private File errorRepositoryDir_ = null;
	/**
	 * Holds the failed lines of the file in hand; postFileProcess sets it back to null.
	 */
	private Vector failedRecords_ = null;
	private ShopOrderRef shopOrder_ = null;
	private ToolOrderRef toolOrder_ = null;
	private WorkOrderRef workOrder_ = null;
	private TravelTsoRef travelTso_ = null;
	private JamisWorkOrderRef jamisWorkOrder_ = null;
	private JamisDeptCodeRef jamisDeptCode_ = null;
	private ETGRecordsRef etgRef_ = null;

	private ETGTmpFileFilter etgTmpFilter_ = null;
	private ETGTmpFileFilter commonFilter_ = null;
	/**
	 * Name and size of the .tmp file seen on the previous call; such a file is loaded only when it
	 * is seen again at the same size.
	 */
	private String preTmpFileName_ = null; // used for ETG only
	private long preTmpFileSize_ = 0;

	public LegacyOrderServer(File errorRepositoryFile) {
		errorRepositoryDir_ = errorRepositoryFile;
		shopOrder_ = new ShopOrderRef();
		toolOrder_ = new ToolOrderRef();
		workOrder_ = new WorkOrderRef();
		travelTso_ = new TravelTsoRef();
		jamisWorkOrder_ = new JamisWorkOrderRef();
		jamisDeptCode_ = new JamisDeptCodeRef();
		etgRef_ = new ETGRecordsRef();

		etgTmpFilter_ = new ETGTmpFileFilter(true);
		commonFilter_ = new ETGTmpFileFilter(false);

		File file = new File(BACKUP_DIR);
		if (!file.exists()) {
			// mkdir makes only the last folder of the path, so nothing is created if its parent is
			// absent.
			file.mkdir();
		}		
	}

	public void validateData(File targetDirectory,  boolean doBackup) {
	
		// ETG and .tmp files go first; commonFilter_ below leaves them out.
		processETGTmpRecords(targetDirectory, doBackup);
		
		File dropBoxFile = null;
		String filename = null;
		File files[] = targetDirectory.listFiles(commonFilter_);
		if ( (files != null) && (files.length > 0)) {

			for (int i = 0; i < files.length; i++) {
				dropBoxFile = files[i];
				filename = dropBoxFile.getName();

				if (filename.endsWith(ILegacyOrder.SHOP_ORDER_EXT)) {
					failedRecords_ = processOrderRecords(dropBoxFile,shopOrder_);
					
				}
				else if (filename.endsWith(ILegacyOrder.WORK_ORDER_EXT)) {
					failedRecords_ = processOrderRecords(dropBoxFile, workOrder_);

				}
				else if (filename.endsWith(ILegacyOrder.TOOL_ORDER_EXT)) {
					failedRecords_ = processOrderRecords(dropBoxFile, toolOrder_);

				}
				else if (filename.endsWith("travel")) {
					failedRecords_ = processOrderRecords(dropBoxFile, travelTso_);

				}
				else if (filename.endsWith("travel.aspt22")) {
					// nothing to process for this file
				}
				else if (filename.endsWith(JamisWorkOrderRef.JAMIS_WORK_ORDER_EXT)) {
					// The table is purged first, so it holds only the rows of this file. When the
					// purge fails nothing is loaded, and all the lines go to the error repository.
					try {
						jamisWorkOrder_.purgeTable();
						failedRecords_ = processOrderRecords(dropBoxFile, jamisWorkOrder_);
					}
					catch (RuntimeException purgeExc) {
						failedRecords_ = DropBoxUtils.getRecords(dropBoxFile);
					}

				}
				else if (filename.equals(JamisDeptCodeRef.JAMIS_DEPT_CODE)) {
					jamisDeptCode_.purgeTable();
					failedRecords_ = processOrderRecords(dropBoxFile, jamisDeptCode_);

				}
				else {
					// Files of an unknown kind are not loaded: every line counts as failed and is
					// copied to the error repository.
					failedRecords_ = DropBoxUtils.getRecords(dropBoxFile);
				}

				// This runs for every listed file, including travel.aspt22, which is not loaded;
				// failedRecords_ is null then, so that file is only moved or deleted.
				postFileProcess(dropBoxFile, filename, doBackup);

			} // end for loop
		}
	}
	
	private void processETGTmpRecords(File targetDirectory,  boolean doBackup) {
	  String ETGTmpList[] = targetDirectory.list(etgTmpFilter_);	
		if ( (ETGTmpList != null) && (ETGTmpList.length > 0)) {
		  File etgTmpFile = null;			
		  // They have to be processed in sequence		  
		  DropBoxUtils.sortName(ETGTmpList);
		  for (int i = 0; i < ETGTmpList.length; i++) {
			  String fileName = ETGTmpList[i];
			  etgTmpFile = new File(targetDirectory, fileName);
				// Only a lower-case ".etg" ending takes this branch; the filter also lets ".ETG"
				// through, and such a name takes the .tmp path below.
				if (fileName.endsWith(ETGRecordsRef.ETG_FILE_EXT)) {
					failedRecords_ = processOrderRecords(etgTmpFile, etgRef_);

					postFileProcess(etgTmpFile, fileName, doBackup);
				} else {
					if (preTmpFileName_ == null || !fileName.equals(preTmpFileName_)) {
						preTmpFileName_ = fileName;
						preTmpFileSize_ = etgTmpFile.length();
						// The break stops the whole loop, so files sorted after this one wait for
						// a later call. Example: one call records a.tmp at 500 bytes; if the next
						// call finds 500 bytes it is loaded and both fields reset, and if it finds
						// 800 the new size is recorded and it waits again.
						break; // a new tmp file available
					} else { // names equal
						if (etgTmpFile.length() != preTmpFileSize_) {
							preTmpFileSize_ = etgTmpFile.length();
							break; // need to validate later
						} else { // sizes equal in Dropbox
							
						  failedRecords_ = processOrderRecords(etgTmpFile, etgRef_);
							postFileProcess(etgTmpFile, fileName, doBackup);
							preTmpFileSize_ = 0;
							preTmpFileName_ = null;
						}
					}
				}
			} // end for loop
		}		
	}  

	private void postFileProcess(File processedFile, String filename, boolean doBackup) {
		String logText = null;
		if (doBackup) {
			// The backup keeps the file's name in BACKUP_DIR; if that name is taken, the current
			// time in milliseconds is appended so the older backup survives.
			String backupFileName = BACKUP_DIR +
							  processedFile.getName();
			File backupFile = new File(backupFileName);
			if (backupFile.exists()) { // keep the existing backup
				backupFile = new File(backupFileName + "." +
										  System.currentTimeMillis());
			}
			// renameTo can return false, for instance across file systems; Files.move handles that
			// case, and deletion is the last resort.
			boolean isRenamed = processedFile.renameTo(backupFile);
			if (!isRenamed) {
				// The file must leave the drop box, or it is loaded again on the next call.
				try {
					backupFile.getParentFile().mkdirs();
					Files.move(processedFile.toPath(), backupFile.toPath());
					isRenamed = true;
				}
				catch (IOException ioe) {
					processedFile.delete();
				}
			}
			logText = "Backup file " + filename + " was successful? " +
					isRenamed;
		} else {
			boolean isDeleted = processedFile.delete();
			logText = "Delete file " + filename + " was successful? " +
					isDeleted;
		}

		// Error lines are saved after the move or delete, so the file has left the drop box
		// whether or not any lines failed.
		if (failedRecords_ != null &&
				!failedRecords_.isEmpty()) {
			saveToErrRepository(filename);
			failedRecords_.clear();
		}

		failedRecords_ = null;
	}

	private Vector processOrderRecords(File dropBoxFile,
																	 OrderType order) {

		// Null for names shorter than 12 characters; handed to each processRecord call.
		String lastUpdateTime = DropBoxUtils.getLastUpdateTime(dropBoxFile.
				getName());
		Vector errorRecords = new Vector(); // for all fail cases
		Vector recordList = DropBoxUtils.getRecords(dropBoxFile);
		Connection conn = null;
		try {
			conn = ConnectionManager.getConnection();
			order.prepareTransaction(conn);
			// On the batch path the loader inserts all lines and returns the failures, and one
			// commit then covers the whole file.
			if (order.isBatchEnabled()) {
				errorRecords = order.batchRecords(recordList);
				order.commitTransaction();
			}
			else {
				// Each record is committed on its own, so a failed one is rolled back alone.
				for (int i = 0; i < recordList.size(); i++) {
					try {
						order.processRecord( (String) recordList.get(i), lastUpdateTime);
						order.commitTransaction();
					}
					catch (Exception recExc) {
						// If the rollback itself throws, the exception leaves this catch and the
						// outer one reports every line as failed, replacing the per-line list.
						order.rollbackTransaction();
						errorRecords.add(recordList.get(i));
					}
				}
			}
		}
		catch (Exception exc) {
			// Reached when no connection is obtained, prepareTransaction fails or the batch commit
			// fails; every line then counts as failed.
			errorRecords = recordList; // entire list failed
		}
		finally {
			ConnectionManager.returnConnection(conn);
		}

		return errorRecords;
	}

	private void saveToErrRepository(String filename) {
		// FileWriter opens without append, so an earlier error file of the same name is replaced.
		String errorFileName = errorRepositoryDir_.getAbsolutePath() +
							   File.separator + filename;
		saveFile(errorFileName, failedRecords_);
	}

	private void saveFile(String filename, Vector recordsList) {

		BufferedWriter fileWriter = null;

		try {
			File file = new File(filename);
			// An IOException ends the writing and is not passed on to the caller.
			file.createNewFile();
			fileWriter = new BufferedWriter(new FileWriter(file));

			int noOfRecords = recordsList.size();
			for (int i = 0; i < noOfRecords; i++) {
				fileWriter.write( (String) recordsList.get(i));
				fileWriter.newLine();
			}

		}
		catch (IOException ioe) {
		}
		finally {
		  try {

			if (fileWriter != null) {
			    fileWriter.flush();
				fileWriter.close();
			}
		  }
		  catch (Exception exc) {
		  }
		}
	}

	private class ETGTmpFileFilter implements FilenameFilter {
	  boolean isAccpExt_ = true;
/****************************************************************************
*
* <pre>
* true accepts only ".etg" and ".tmp" files, false accepts all other files
* </pre>
*
*****************************************************************************/
		public ETGTmpFileFilter(boolean isAccpExt) {
			isAccpExt_ = isAccpExt;
	  }
/****************************************************************************
*
* <pre>
* Directories are always rejected
* </pre>
*
*****************************************************************************/
		public boolean accept(File dir, String name) {
			// The name is resolved against dir for the directory check, and the extension tests
			// ignore case.
			boolean retVal = false;
			File file = new File(dir, name);
			String fileName = file.getName();
			if (isAccpExt_) {
				retVal = (!file.isDirectory() &&
									(fileName.toLowerCase().endsWith(ETGRecordsRef.ETG_FILE_EXT) ||
									 fileName.toLowerCase().
									 endsWith(".tmp")));
			} else { // for non ETG file
				retVal = (!file.isDirectory() &&
									!fileName.toLowerCase().endsWith(ETGRecordsRef.ETG_FILE_EXT) &&
									!fileName.toLowerCase().
									 endsWith(".tmp"));
			}


			return retVal;
		}
	}

}
