/*
 * Keeps a fixed-size high score table in memory and saves it to a MIDP record store named by
 * m_Title. Record 1 holds every score as four little-endian bytes in slot order, and records 2 to
 * m_Entries + 1 each hold one name as UTF-8. The constructor opens the store, then writes the
 * defaults ("init", -1) if the store is empty, or else loads the saved table, which closes the
 * store. Add changes only memory, so SaveHiscores must be called afterwards; it rebuilds the store
 * so that record IDs start at 1 again.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

class THiscore  {

    protected String         m_Title;
    protected StringBuffer[] m_Names;
    protected String[]       S_Names;
    /**
     * Add keeps this array in ascending order: index 0 holds the lowest score and the last index
     * the highest.
     */
    protected int[]          m_Scores;
    /**
     * Score buffer of tableLength bytes; only the first 4 * m_Entries bytes carry scores, but the
     * whole buffer is written as record 1.
     */
    protected byte[]         m_Record;
    
    protected int            m_Entries;
    protected int            m_NameLength;

    /**
     * Lets SaveHiscores reopen the store after LoadHiscores has closed it.
     */
    private boolean isRecordOpened;
    protected boolean isInit ;
    protected RecordStore    m_HiscoreStore;

    protected int recordLength() { return m_NameLength + 4; }

    protected int tableLength() { return recordLength() * m_Entries; }

    protected void OpenHiscores() {
        try  {
            m_HiscoreStore = RecordStore.openRecordStore(m_Title, true);        
            isRecordOpened = true;
            System.out.println("open record " + m_Title);
        } catch (Exception e) {
            System.out.println("open record "+ e);
        }
    }

    protected void CloseHiscores() {
        try  {
            m_HiscoreStore.closeRecordStore();
            isRecordOpened = false;
            System.out.println("close " + m_HiscoreStore.getName());
        } catch (Exception e) {
            System.out.println("close " + e);
        }
    }

    /**
     * Returns false when the store is not open, so callers treat it as holding data.
     */
    protected boolean IsEmpty() {
        try {
            return (m_HiscoreStore.getNumRecords () == 0);    
        } catch (RecordStoreNotOpenException e) {
            System.out.println("isEmp : "+e);
        }
        return false;
    }
    
    public int unsignedByteToInt(byte b) {
        // Masks off sign extension, so (byte)0xFF gives 255 rather than -1.
        return b & 0xFF;
    }

    protected int BytesToInt(byte b1, byte b2, byte b3, byte b4) {
        // Little-endian, with b1 as the lowest byte. Example: bytes 0x2C, 0x01, 0, 0 give 300, and
        // four 0xFF bytes give -1 because the top byte fills the sign bit.
        return unsignedByteToInt(b1) |
               unsignedByteToInt(b2) << 8 |
               unsignedByteToInt(b3) << 16 |
               unsignedByteToInt(b4) << 24;
    }

    protected String ParseName(byte[] b) {
		String p ;
		try{
			p = new String(b, "UTF-8");
			System.out.println("parse name: " + p);
			return p ;
		}catch (Exception e) {
		}
		return "error";
    }

    protected int ParseScore(int offset) {
        // Turns a slot index into a byte offset: slot 2 reads bytes 8 to 11.
        offset *= 4;
        return BytesToInt(m_Record[offset], m_Record[offset+1], m_Record[offset+2], m_Record[offset+3]);
    }
    
    // Record 1 holds all scores, records 2 onwards hold one name each
    protected void LoadHiscores()  {
        try {
                // Copies record 1 into m_Record from offset 0; each name comes from the fixed
                // record ID i + 2.
                m_HiscoreStore.getRecord(1, m_Record, 0);
            for (int i = 0; i < m_Entries; i++) {                
                S_Names[ i ] = ParseName(m_HiscoreStore.getRecord( i + 2));
                System.out.println("load name : " + S_Names[ i ] );
                m_Scores[i] = ParseScore(i);
            }
            Close();
            System.out.println("load data :" + m_HiscoreStore.getName());
        } catch (Exception e) {}
    }
    
    protected void EncodeName(String name, int offset) {
        
    }

    /**
     * Inverse of BytesToInt: a score of 300 becomes 0x2C, 0x01, 0, 0, written from byte 4 * offset
     * onward.
     */
    protected void EncodeScore(int score, int offset) {
        offset *= 4;
        m_Record[offset]   = (byte)(score & 0xFF);
        m_Record[offset+1] = (byte)((score >> 8) & 0xFF);
        m_Record[offset+2] = (byte)((score >> 16) & 0xFF);
        m_Record[offset+3] = (byte)((score >> 24) & 0xFF);
    }

    protected void SaveHiscores() {
        for (int i = 0; i < m_Entries; i++) {
            EncodeName(S_Names[i], i);
            EncodeScore(m_Scores[i], i);   
        }
        
        try {
            // LoadHiscores closes the store, so it may need reopening here.
            if ( !isRecordOpened){OpenHiscores() ;}
            if (IsEmpty() ){
                // On an empty store, addRecord hands out IDs 1, 2, 3 and so on, which match the
                // fixed IDs that LoadHiscores reads.
                m_HiscoreStore.addRecord(m_Record, 0, m_Record.length);
				for(int i = 0; i < m_Entries; i++){
					byte[] b = S_Names[i].getBytes("UTF-8");
					System.out.println("Save name :"+S_Names[i]);
					System.out.println("Save name :"+i);
					m_HiscoreStore.addRecord(b, 0, b.length);
				}
				System.out.println("init record--------------------------:" + m_HiscoreStore.getName());    
				System.out.println("init record============="+ m_HiscoreStore.getNumRecords ());    
            }else{
                // RMS never reuses record IDs, so the whole store is deleted and recreated to
                // start the IDs at 1 again; in both branches the store stays open afterwards.
                Close();
                deleteTable();
                OpenHiscores() ;
	            m_HiscoreStore.addRecord(m_Record, 0, m_Record.length);
				for(int i = 0; i < m_Entries; i++){
					System.out.println("Set name :"+S_Names[i]+":"+m_HiscoreStore.getNumRecords ());
					byte[] b = S_Names[i].getBytes("UTF-8");
					m_HiscoreStore.addRecord(b, 0, b.length);
				}
				System.out.println("Set data --------------------------:" + m_HiscoreStore.getNumRecords ());
				System.out.println("Set name --------------------------:" + m_HiscoreStore.getName());
			}
        } catch (Exception e) {
			System.out.println("Save data :"+e);
		}
    }
	
	protected String CopyName(String name)   {
		return name;
	}

	public String StandStr(String str)   {
		// Pads with spaces up to m_NameLength, so "AB" with a length of 5 becomes "AB   "; a
		// string already that long or longer comes back unchanged.
		int length = m_NameLength - str.length();
		for(int i =0;i<length;i++)
		{
			str = str + " ";
		}
		return str;
	}

    public THiscore(String Name, int Entries, int NameLength) {
        m_Title = Name;
        m_Entries = Entries;
        m_NameLength = NameLength;
        m_Record = new byte[tableLength()];
        
        m_Names = new StringBuffer[m_Entries];
        S_Names = new String[m_Entries];
        m_Scores = new int[m_Entries];
        
        for (int i = 0; i < m_Entries; i++) {
            m_Names[i] = new StringBuffer(m_NameLength);
            for (int j = 0; j < m_NameLength; j++) {
                m_Names[i].append(' ');
            }

            // Defaults for the first run; -1 lets any score of 0 or more beat an empty slot.
            S_Names[i] = "init";
            m_Scores[i] = -1;
        }

        OpenHiscores();
        if (IsEmpty()) {
			isInit = false ;
            SaveHiscores();
        } else {
            LoadHiscores();
        }
    }
    
    /**
     * Walks up from the lowest slot while the score beats each slot, moving each beaten entry one
     * slot down, so slot 0's old entry is lost. Example: scores 10, 20, 30 plus 25 become 20, 25,
     * 30. A score equal to or below slot 0 changes nothing.
     */
    public void Add(String name, int score) {
        for (int i = 0; i < m_Entries; i++) {
            if (score > m_Scores[i]) {
                if (i > 0) {
                    m_Scores[i - 1] = m_Scores[i];
                    S_Names[i - 1] = CopyName(S_Names[i]);        
                }
                m_Scores[i] = score;
                S_Names[i] = CopyName(name);    
            } else {
                return;
            }
        }        
    }

    /**
     * Makes the same shift as Add does for a score that beats every slot: each entry moves one
     * slot down, slot 0's entry is lost, and the new name and score take the last slot, so a, b, c
     * become b, c, new.
     */
    public void Reset(String name, int score) {
        for (int i = 0; i < m_Entries; i++) {
            if (i > 0) {
                m_Scores[i - 1] = m_Scores[i];
                S_Names[i - 1] = CopyName(S_Names[i]);        
            }
            m_Scores[i] = score;
            S_Names[i] = CopyName(name);
        }
        
    }

    public void Close()  {
        CloseHiscores() ;
    }

    public int getNameLength()            { return m_NameLength; }
    public String getName(int i)          { return S_Names[i]; }
    public int getScore(int i)            { return m_Scores[i]; }
    public void deleteTable()             { deleteTable(m_Title); }

    /**
     * RMS refuses to delete an open store, so SaveHiscores calls Close before this.
     */
    void deleteTable(String s)	{
		try {
			RecordStore.deleteRecordStore(s);
			System.out.println("delete:" + s);
		} catch (RecordStoreException e) {
			Close() ;
			System.out.println("delete:" + e);
		}
	}
}
