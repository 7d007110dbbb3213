package croma.cns.radiant_tech.croma_new_store.HOD_NPO;

import croma.cns.radiant_tech.croma_new_store.ProcessOwner.PhotoUpload;

public class PhotoUploadHOD extends PhotoUpload { // the process owner's photo upload, opened from the HOD's store list
}
